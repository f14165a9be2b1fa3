/*
 * One key with the value ids chosen under it, the same shape as FilterResquestObj in the preserve
 * package.
 */
package com.torrelix.operation.common.entities.warninginfo;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 告警列表的筛选条件（请求参数 filterConditions 的一项）
 */
@NoArgsConstructor
@Data
public class WarningListResquestObj {

    private String key;
    private List<String> valueId;
}
