/*
 * Maintenance message list response: the messages plus unreadNum and totalNum counters. The
 * counters are ints that start at 0, so a count that is never set reads as 0, not null.
 */
package com.torrelix.operation.common.entities.preserve;

import com.torrelix.operation.common.entities.BaseResponseInfo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 维护信息列表（app/servicing/messages/query）
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class PreserveListRespObj extends BaseResponseInfo {

    private List<MaintainMessagesBean> maintainMessages;
    private int unreadNum;
    private int totalNum;

    @Data
    public static class MaintainMessagesBean {
        private String maintainId;
        private String stationId;
        private String equipmentId;
        /**
         * "0"为未读
         */
        private String readStatus;
        private String riskDescription;
        private String createTime;
        private String stationName;
        private String equipmentName;
        private String maintainAdvise;
    }
}
