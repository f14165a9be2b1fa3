/*
 * Holds no fields itself; only the nested FilterConditions, one key with the value ids chosen
 * under it, carries data.
 */
package com.torrelix.operation.common.entities;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 补充数据列表的筛选条件（请求参数 filterConditions）
 */
@Data
public class FilterConditionsInfo {

    @NoArgsConstructor
    @Data
    public static class FilterConditions {
        private String key;
        private List<String> valueId;
    }
}
