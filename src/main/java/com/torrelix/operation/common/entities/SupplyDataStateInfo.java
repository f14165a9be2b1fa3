package com.torrelix.operation.common.entities;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 补录数据状态（supplement/detail/query）
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class SupplyDataStateInfo extends BaseResponseInfo {
}
