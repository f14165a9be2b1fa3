/*
 * Generic list response: T is the element type of metaInfos, chosen by the caller; equals and
 * hashCode ignore inherited fields.
 */
package com.torrelix.operation.common.entities.warninginfo;

import com.torrelix.operation.common.entities.BaseResponseInfo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 告警排序列表（meta/alarm/sorts/query）
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class OrderListResponseInfo<T> extends BaseResponseInfo {

    private List<T> metaInfos;
}
