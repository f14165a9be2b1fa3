/*
 * Plain data holder for one station's entry in a daily report. Every value is kept as a String,
 * and no accessor checks or converts anything. Each figure field, such as dailyYield or useHour,
 * sits beside an is-prefixed String field that carries the same label. The two are stored and read
 * separately, and nothing in the class links them or keeps them consistent.
 */
package com.torrelix.daily.bean;

public class DailyDetailItem {
    private String stationId;
    private String stationName;
    
    /**
     * Held as plain text; the class imposes no date format.
     */
    private String connectTime;  //并网时间
    //发电量
    private String dailyYield; //当日发电量
    private String monthYield;//当月发电量
    private String yearYield;//当年发电量
    private String totalYield;//累计发电量
    
    /**
     * Companion strings carrying the same labels as the four yield fields above; setting one never
     * changes its partner.
     */
    private String isDailyYield;//当日发电量
    private String isMonthYield;//当月发电量
    private String isYearYield;//当年发电量
    private String isTotalYield;//累计发电量
    
    
    /**
     * Has no plain counterpart field, unlike the other is-prefixed fields.
     */
    private String isPowerState;//电站状态
    /**
     * Hour and fault values kept as text, paired with isUseHour and isEquFault below, which are
     * set and read on their own.
     */
    private String useHour;//可利用小时数
    private String equFault;//设备故障
    
    private String isUseHour;//可利用小时数
    private String isEquFault;//设备故障
    
    
    public String getStationId() {
        return stationId;
    }
    
    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
    
    public String getStationName() {
        return stationName;
    }
    
    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
    
    public String getConnectTime() {
        return connectTime;
    }
    
    public void setConnectTime(String connectTime) {
        this.connectTime = connectTime;
    }
    
    public String getDailyYield() {
        return dailyYield;
    }
    
    public void setDailyYield(String dailyYield) {
        this.dailyYield = dailyYield;
    }
    
    public String getMonthYield() {
        return monthYield;
    }
    
    public void setMonthYield(String monthYield) {
        this.monthYield = monthYield;
    }
    
    public String getYearYield() {
        return yearYield;
    }
    
    public void setYearYield(String yearYield) {
        this.yearYield = yearYield;
    }
    
    public String getTotalYield() {
        return totalYield;
    }
    
    public void setTotalYield(String totalYield) {
        this.totalYield = totalYield;
    }
    
    public String getIsDailyYield() {
        return isDailyYield;
    }
    
    public void setIsDailyYield(String isDailyYield) {
        this.isDailyYield = isDailyYield;
    }
    
    public String getIsMonthYield() {
        return isMonthYield;
    }
    
    public void setIsMonthYield(String isMonthYield) {
        this.isMonthYield = isMonthYield;
    }
    
    public String getIsYearYield() {
        return isYearYield;
    }
    
    public void setIsYearYield(String isYearYield) {
        this.isYearYield = isYearYield;
    }
    
    public String getIsTotalYield() {
        return isTotalYield;
    }
    
    public void setIsTotalYield(String isTotalYield) {
        this.isTotalYield = isTotalYield;
    }
    
    public String getIsPowerState() {
        return isPowerState;
    }
    
    public void setIsPowerState(String isPowerState) {
        this.isPowerState = isPowerState;
    }
    
    public String getUseHour() {
        return useHour;
    }
    
    public void setUseHour(String useHour) {
        this.useHour = useHour;
    }
    
    public String getEquFault() {
        return equFault;
    }
    
    public void setEquFault(String equFault) {
        this.equFault = equFault;
    }
    
    public String getIsUseHour() {
        return isUseHour;
    }
    
    public void setIsUseHour(String isUseHour) {
        this.isUseHour = isUseHour;
    }
    
    public String getIsEquFault() {
        return isEquFault;
    }
    
    public void setIsEquFault(String isEquFault) {
        this.isEquFault = isEquFault;
    }
}
