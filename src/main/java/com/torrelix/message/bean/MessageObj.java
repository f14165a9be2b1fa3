/*
 * Holds one inverter's readings: its id and name, temperature, instant power, and daily and total
 * yield. All of them are kept as strings with plain getters and setters, so any number parsing,
 * unit or formatting is left to whoever reads them.
 */
package com.torrelix.message.bean;

public class MessageObj {

    private String inverterId;
    private String inverterName;
    /**
     * No range or unit is enforced on these readings; any text, including null, is stored as
     * given.
     */
    private String temperature;
    private String instantPower;
    private String dailyYield;
    private String totalYield;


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
