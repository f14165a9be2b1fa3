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
    private String contHour;

    public String getInverterStatus() {
        return inverterStatus;
    }

    public void setInverterStatus(String inverterStatus) {
        this.inverterStatus = inverterStatus;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getInverterName() {
        return inverterName;
    }

    public void setInverterName(String inverterName) {
        this.inverterName = inverterName;
    }

    public String getContHour() {
        return contHour;
    }

    public void setContHour(String contHour) {
        this.contHour = contHour;
    }
}
