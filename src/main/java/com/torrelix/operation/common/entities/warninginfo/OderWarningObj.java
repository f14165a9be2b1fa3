/*
 * Same metaCode/metaName pair as CommenWarningObj, but with both a no-args and an all-args
 * constructor.
 */
package com.torrelix.operation.common.entities.warninginfo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 告警排序项
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
public class OderWarningObj {

    private String metaCode;
    private String metaName;
}
