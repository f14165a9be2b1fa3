package com.torrelix.operation.common.entities.warninginfo;

import com.torrelix.operation.common.entities.BaseResponseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 消息已读状态的提交结果
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class MessageStatusRespObj extends BaseResponseInfo {
}
