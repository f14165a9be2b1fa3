/*
 * Response holding a list of picture URLs plus hierMax, picHigh and picWide, all kept as strings;
 * equals and hashCode ignore inherited fields.
 */
package com.torrelix.operation.common.entities;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 电站工艺图（meta/picture/urls/query）
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class GisMapResponseObj extends BaseResponseInfo {

    private List<String> urls;
    private String hierMax;
    private String picHigh;
    private String picWide;
}
