/*
 * Detail of one photovoltaic station alarm, with its fields all kept as strings. Only getters
 * exist, so consumers can read an instance but not change it.
 */
package com.torrelix.message.bean;

/**
 * 光伏站报警详情
 */
public class AlarmInfoData {

    private String inverterStatus;
    private String alarmContent;
    private String stationName;
    private String alarmTime;
    private String inverterName;
    /**
     * Read only through getContHour, and nothing shown here parses it.
     */
    private String contHour;

    public String getInverterStatus() {
        return inverterStatus;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public String getStationName() {
        return stationName;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getInverterName() {
        return inverterName;
    }

    public String getContHour() {
        return contHour;
    }
}
