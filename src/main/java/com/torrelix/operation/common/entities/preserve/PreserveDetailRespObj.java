/*
 * Detail response for one maintenance item as plain strings, with createTime kept as text rather
 * than a date; equals and hashCode ignore the inherited response fields.
 */
package com.torrelix.operation.common.entities.preserve;

import com.torrelix.operation.common.entities.BaseResponseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 维护详情（app/servicing/details/query）
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class PreserveDetailRespObj extends BaseResponseInfo {

    private String riskDescription;
    private String stationName;
    private String equipmentTypeName;
    private String equipmentName;
    private String riskArea;
    private String createTime;
    private String maintainAdvise;
}
