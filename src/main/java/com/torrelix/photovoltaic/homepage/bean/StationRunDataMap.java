/*
 * Holds run data for a station as lists of strings, one list per measure: time, yield, planned
 * yield, pr, radiation, instant power and rated power, plus a unit string for five of them. The
 * class passes itself as the type argument of BaseDataBean and adds only plain accessors, with no
 * checks on the lists.
 */
package com.torrelix.photovoltaic.homepage.bean;

import com.torrelix.base.bean.BaseDataBean;

import java.util.List;

public class StationRunDataMap extends BaseDataBean<StationRunDataMap> {

    /**
     * Unlike the other fields this name starts with an upper-case letter; its setter assigns it
     * without this because the parameter ratedPower differs in case. It has no unit field of its
     * own.
     */
    private List<String> RatedPower;
    private List<String> instantPower;
    private String instantPowerUnit;
    private String planYieldUnit;
    private String prUnit;
    private String radiationValueUnit;
    private String yieldUnit;
    /**
     * Nothing here makes the lists the same length or lines them up with time, so code that reads
     * yield.get(i) beside time.get(i) must check both sizes first; any list is also null if never
     * set.
     */
    private List<String> time;
    private List<String> planYield;
    private List<String> yield;
    private List<String> pr;
    private List<String> radiationValue;

    public String getInstantPowerUnit() {
        return instantPowerUnit;
    }

    public void setInstantPowerUnit(String instantPowerUnit) {
        this.instantPowerUnit = instantPowerUnit;
    }

    public String getPlanYieldUnit() {
        return planYieldUnit;
    }

    public void setPlanYieldUnit(String planYieldUnit) {
        this.planYieldUnit = planYieldUnit;
    }

    public String getPrUnit() {
        return prUnit;
    }

    public void setPrUnit(String prUnit) {
        this.prUnit = prUnit;
    }

    public String getRadiationValueUnit() {
        return radiationValueUnit;
    }

    public void setRadiationValueUnit(String radiationValueUnit) {
        this.radiationValueUnit = radiationValueUnit;
    }

    public String getYieldUnit() {
        return yieldUnit;
    }

    public void setYieldUnit(String yieldUnit) {
        this.yieldUnit = yieldUnit;
    }

    public List<String> getPr() {
        return pr;
    }

    public void setPr(List<String> pr) {
        this.pr = pr;
    }

    public List<String> getRatedPower() {
        return RatedPower;
    }

    public void setRatedPower(List<String> ratedPower) {
        RatedPower = ratedPower;
    }

    public List<String> getYield() {
        return yield;
    }

    public void setYield(List<String> yield) {
        this.yield = yield;
    }

    public List<String> getInstantPower() {
        return instantPower;
    }

    public void setInstantPower(List<String> instantPower) {
        this.instantPower = instantPower;
    }

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<String> getPlanYield() {
        return planYield;
    }

    public void setPlanYield(List<String> planYield) {
        this.planYield = planYield;
    }

    public List<String> getRadiationValue() {
        return radiationValue;
    }

    public void setRadiationValue(List<String> radiationValue) {
        this.radiationValue = radiationValue;
    }
}
