/*
 * Filter response: each FilterInfosBean pairs one filter key with its selectable values, both
 * given as metaCode/metaName pairs. callSuper=false makes equals and hashCode ignore the inherited
 * response fields.
 */
package com.torrelix.operation.common.entities;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 补充数据筛选条件（meta/filters/query）
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class FilterInfo extends BaseResponseInfo {

    private List<FilterInfosBean> filterInfos;

    @Data
    public static class FilterInfosBean {
        private KeyBean key;
        /**
         * The field name is spelled valus; if the response is bound by field name, this spelling
         * has to stay.
         */
        private List<ValueBean> valus;

        @Data
        public static class KeyBean {
            private String metaCode;
            private String metaName;
        }

        @NoArgsConstructor
        @Data
        public static class ValueBean {
            private String metaCode;
            private String metaName;
        }
    }
}
