/*
 * Alarm message list response: alarmMessages plus unreadNum and totalNum. The counters are ints
 * that start at 0, so a value that is never set reads as 0.
 */
package com.torrelix.operation.common.entities.warninginfo;

import com.torrelix.operation.common.entities.BaseResponseInfo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 告警信息列表（v2/alarm/messages/query）
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class WarningListRespObj extends BaseResponseInfo {

    private List<AlarmMessagesBean> alarmMessages;
    private int unreadNum;
    private int totalNum;

    @Data
    public static class AlarmMessagesBean {
        private String alarmId;
        private String stationId;
        private String equipmentId;
        /**
         * "0"为未读
         */
        private String readStatus;
        private String content;
        private String equipmentTypeName;
        private String lastTime;
        private String levelId;
        private String stationName;
        private String time;
    }
}
