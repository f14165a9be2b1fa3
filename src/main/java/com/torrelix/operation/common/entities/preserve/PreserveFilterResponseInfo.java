/*
 * Filter response nested three deep: each FilterInfosBean holds groups (ValusBean), and each group
 * has its own metaCode plus a list of options given as metaCode/metaName pairs. Unlike FilterInfo,
 * the outer bean has no key, so a group is named only by its metaCode.
 */
package com.torrelix.operation.common.entities.preserve;

import com.torrelix.operation.common.entities.BaseResponseInfo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 维护筛选条件（meta/maintain/filters/query）
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class PreserveFilterResponseInfo extends BaseResponseInfo {

    private List<FilterInfosBean> filterInfos;

    @Data
    public static class FilterInfosBean {
        private List<ValusBean> valus;

        @Data
        public static class ValusBean {
            private String metaCode;
            private List<ValuesBean> values;

            @Data
            public static class ValuesBean {
                private String metaCode;
                private String metaName;
            }
        }
    }
}
