/*
 * Mutable bean for one inverter row of a list page: an id, a name, an equipment URL and four
 * readings, all stored as strings exactly as set, with no parsing or checks in any setter.
 * InverterList carries a list of these together with a page count.
 */
package com.torrelix.photovoltaic.equipment.bean;

/**
 * 光伏接口返回实体类
 */
public class Inverter {

    private String equUrl;
    private String inverterId;
    private String inverterName;
    /**
     * Readings are strings, so units and number format are whatever the sender used; code that
     * does arithmetic must parse them itself and cope with a null field.
     */
    private String temperature;
    private String instantPower;
    private String dailyYield;
    private String totalYield;


    public String getEquUrl() {
        return equUrl;
    }

    public void setEquUrl(String equUrl) {
        this.equUrl = equUrl;
    }

    public String getInverterId() {
        return inverterId;
    }

    public void setInverterId(String inverterId) {
        this.inverterId = inverterId;
    }

    public String getInverterName() {
        return inverterName;
    }

    public void setInverterName(String inverterName) {
        this.inverterName = inverterName;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getInstantPower() {
        return instantPower;
    }

    public void setInstantPower(String instantPower) {
        this.instantPower = instantPower;
    }

    public String getDailyYield() {
        return dailyYield;
    }

    public void setDailyYield(String dailyYield) {
        this.dailyYield = dailyYield;
    }

    public String getTotalYield() {
        return totalYield;
    }

    public void setTotalYield(String totalYield) {
        this.totalYield = totalYield;
    }
}
