/*
 * One filter condition in a request: a filter key and the list of value ids chosen under it.
 */
package com.torrelix.operation.common.entities.preserve;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 维护列表的筛选条件（请求参数 filterConditions 的一项）
 */
@NoArgsConstructor
@Data
public class FilterResquestObj {

    private String key;
    private List<String> valueId;
}
