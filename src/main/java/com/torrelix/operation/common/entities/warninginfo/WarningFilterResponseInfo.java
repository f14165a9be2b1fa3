/*
 * Same shape as FilterInfo: each filter has a KeyBean naming it and a valus list of options, each
 * a metaCode/metaName pair. The nested classes are separate types, so beans from the two responses
 * cannot be passed where the other is expected.
 */
package com.torrelix.operation.common.entities.warninginfo;

import com.torrelix.operation.common.entities.BaseResponseInfo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 告警筛选条件（meta/filters/query）
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class WarningFilterResponseInfo extends BaseResponseInfo {

    private List<FilterInfosBean> filterInfos;

    @Data
    public static class FilterInfosBean {
        private KeyBean key;
        private List<ValusBean> valus;

        @Data
        public static class KeyBean {
            private String metaCode;
            private String metaName;
        }

        @Data
        public static class ValusBean {
            private String metaCode;
            private String metaName;
        }
    }
}
