/*
 * AC-side readings for an inverter, nested in InverterDetail and serialized with it whenever the
 * detail goes into a Bundle. Every measurement is kept as a string as set, with no unit or format
 * enforced here, so display code shows the values unchanged. The per-phase breakdown is a list of
 * InverterDetailAcp entries; any element that is not Serializable makes serializing the enclosing
 * detail throw.
 */
package com.torrelix.photovoltaic.equipment.bean;

import java.io.Serializable;
import java.util.List;

public class InverterDetailACVO implements Serializable {
    /**
     * The four yield fields are independent strings; nothing here checks that daily, monthly,
     * yearly and total values are consistent with one another.
     */
    private String dailyYield;//日发电量
    private String monthYield;//月发电量
    private String yearYield;//年发电量
    private String totalYield;//总发电量
    private String dailyGenerateHour;//日发电小时数
    private String frequency;//频率
    private String activePower;//有功功率
    private String reactivePower;//无功功率
    private String powerFactor;//功率因素
    private String inverterTemperature;//逆变器温度
    /**
     * Null until set; the getter returns the stored list instance itself, so a caller that changes
     * the returned list changes this object.
     */
    private List<InverterDetailAcp> inverterDetailACPhaseList;//ACVO分相对象Vo属性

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

    public String getDailyGenerateHour() {
        return dailyGenerateHour;
    }

    public void setDailyGenerateHour(String dailyGenerateHour) {
        this.dailyGenerateHour = dailyGenerateHour;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getActivePower() {
        return activePower;
    }

    public void setActivePower(String activePower) {
        this.activePower = activePower;
    }

    public String getReactivePower() {
        return reactivePower;
    }

    public void setReactivePower(String reactivePower) {
        this.reactivePower = reactivePower;
    }

    public String getPowerFactor() {
        return powerFactor;
    }

    public void setPowerFactor(String powerFactor) {
        this.powerFactor = powerFactor;
    }

    public String getInverterTemperature() {
        return inverterTemperature;
    }

    public void setInverterTemperature(String inverterTemperature) {
        this.inverterTemperature = inverterTemperature;
    }

    public List<InverterDetailAcp> getInverterDetailACPhaseList() {
        return inverterDetailACPhaseList;
    }

    public void setInverterDetailACPhaseList(List<InverterDetailAcp> inverterDetailACPhaseList) {
        this.inverterDetailACPhaseList = inverterDetailACPhaseList;
    }
}
