/*
 * A metaCode/metaName pair built with the all-args constructor; because that constructor is
 * declared, there is no no-args one.
 */
package com.torrelix.operation.common.entities.warninginfo;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 告警筛选项（设备类型、告警级别）
 */
@AllArgsConstructor
@Data
public class CommenWarningObj {

    private String metaCode;
    private String metaName;
}
