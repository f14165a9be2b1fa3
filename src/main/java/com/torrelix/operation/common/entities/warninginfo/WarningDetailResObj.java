/*
 * Alarm detail response: summary strings, the count and dataAddNO ints, and a history list whose
 * records keep only content and firstTime. Times and level are strings, so any ordering or
 * comparison has to work on text or parse them first.
 */
package com.torrelix.operation.common.entities.warninginfo;

import com.torrelix.operation.common.entities.BaseResponseInfo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 告警详情（v2/alarm/details/query）
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class WarningDetailResObj extends BaseResponseInfo {

    private List<AlarmHisRecordsBean> alarmHisRecords;
    private int count;
    private String content;
    private int dataAddNO;
    private String deviceType;
    private String firstTime;
    private String lastTime;
    private String level;
    private String source;
    private String stationName;
    private String trend;

    @Data
    public static class AlarmHisRecordsBean {
        private String content;
        private String firstTime;
    }
}
