/*
 * Gathers the figures for one home page view: message and fault counts, location and weather text,
 * yield values for day, month, year and total each paired with a unit string, a list of
 * StationInfo entries, a pr value and several comparison strings. All state is private fields with
 * plain getters and setters, with no checks and no derived values, so whoever fills the object
 * decides formats and units.
 */
package com.torrelix.photovoltaic.homepage.bean;

import java.math.BigDecimal;
import java.util.List;

public class HomePageInfo {
    /**
     * int counters default to 0 when a setter is never called, so a real zero cannot be told apart
     * from a missing value.
     */
    private int messageCount;
    private String location;
    private String weatherData;
    /**
     * Each yield value is a String with its unit in the next field, for example dailyYield "12.5"
     * and dailyYieldUnit "kWh" held apart; the class never joins or checks them, so a reader of
     * one should read its partner too.
     */
    private String dailyYield;
    private String dailyYieldUnit;
    private String totalYield;
    private String totalYieldUnit;
    private int stationCount;
    private int faultCount;
    private String yearYield;
    private String yearYieldUnit;
    private String monthYield;
    private String monthYieldUnit;
    /**
     * Stored by reference as given and null until set, so callers iterating it must check for null
     * first.
     */
    private List<StationInfo> stationInfoList;
    /**
     * Unlike the other figures here and unlike StationInfo.pr, this one is a BigDecimal, so it
     * keeps its exact decimal value and a caller turning it into text picks its own scale.
     */
    private BigDecimal pr;
    /**
     * Comparison results are strings rather than numbers, so any sign or percent symbol is
     * whatever the producer put in.
     */
    private String yearYieldCompare;//与上年发电量对比
    private String monthYieldCompare;//与上月发电量对比
    private String prDayCompare;//PR日对比
    private String prMonthCompare;//PR月对比
    private String beatStationPercent;//超越电站百分比

    public String getBeatStationPercent() {
        return beatStationPercent;
    }

    public void setBeatStationPercent(String beatStationPercent) {
        this.beatStationPercent = beatStationPercent;
    }

    public String getPrDayCompare() {
        return prDayCompare;
    }

    public void setPrDayCompare(String prDayCompare) {
        this.prDayCompare = prDayCompare;
    }

    public String getPrMonthCompare() {
        return prMonthCompare;
    }

    public void setPrMonthCompare(String prMonthCompare) {
        this.prMonthCompare = prMonthCompare;
    }

    public BigDecimal getPr() {
        return pr;
    }

    public void setPr(BigDecimal pr) {
        this.pr = pr;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getWeatherData() {
        return weatherData;
    }

    public void setWeatherData(String weatherData) {
        this.weatherData = weatherData;
    }

    public String getDailyYield() {
        return dailyYield;
    }

    public void setDailyYield(String dailyYield) {
        this.dailyYield = dailyYield;
    }

    public String getDailyYieldUnit() {
        return dailyYieldUnit;
    }

    public void setDailyYieldUnit(String dailyYieldUnit) {
        this.dailyYieldUnit = dailyYieldUnit;
    }

    public String getTotalYield() {
        return totalYield;
    }

    public void setTotalYield(String totalYield) {
        this.totalYield = totalYield;
    }

    public String getTotalYieldUnit() {
        return totalYieldUnit;
    }

    public void setTotalYieldUnit(String totalYieldUnit) {
        this.totalYieldUnit = totalYieldUnit;
    }

    public int getStationCount() {
        return stationCount;
    }

    public void setStationCount(int stationCount) {
        this.stationCount = stationCount;
    }

    public int getFaultCount() {
        return faultCount;
    }

    public void setFaultCount(int faultCount) {
        this.faultCount = faultCount;
    }

    public List<StationInfo> getStationInfoList() {
        return stationInfoList;
    }

    public void setStationInfoList(List<StationInfo> stationInfoList) {
        this.stationInfoList = stationInfoList;
    }

    public String getYearYield() {
        return yearYield;
    }

    public void setYearYield(String yearYield) {
        this.yearYield = yearYield;
    }

    public String getYearYieldUnit() {
        return yearYieldUnit;
    }

    public void setYearYieldUnit(String yearYieldUnit) {
        this.yearYieldUnit = yearYieldUnit;
    }

    public String getMonthYield() {
        return monthYield;
    }

    public void setMonthYield(String monthYield) {
        this.monthYield = monthYield;
    }

    public String getMonthYieldUnit() {
        return monthYieldUnit;
    }

    public void setMonthYieldUnit(String monthYieldUnit) {
        this.monthYieldUnit = monthYieldUnit;
    }

    public String getYearYieldCompare() {
        return yearYieldCompare;
    }

    public void setYearYieldCompare(String yearYieldCompare) {
        this.yearYieldCompare = yearYieldCompare;
    }

    public String getMonthYieldCompare() {
        return monthYieldCompare;
    }

    public void setMonthYieldCompare(String monthYieldCompare) {
        this.monthYieldCompare = monthYieldCompare;
    }

}
