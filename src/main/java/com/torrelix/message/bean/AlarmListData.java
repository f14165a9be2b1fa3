/*
 * One row of the photovoltaic alarm list, read-only. AlarmListAdapter shows the name, content and
 * time fields, and readStatus decides the unread dot.
 */
package com.torrelix.message.bean;

/**
 * 光伏站报警列表一行
 */
public class AlarmListData {

    private String id;
    private String stationName;
    private String inverterName;
    private String alarmContent;
    private String alarmTime;
    /**
     * Compared as text, where exactly "0" means unread.
     */
    private String readStatus;

    public String getId() {
        return id;
    }

    public String getStationName() {
        return stationName;
    }

    public String getInverterName() {
        return inverterName;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getReadStatus() {
        return readStatus;
    }
}
