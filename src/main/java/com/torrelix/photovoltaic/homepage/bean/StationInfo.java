/*
 * Describes a single station: identity and logo, a health code with its text, power and yield
 * figures each with a unit string, day and month comparisons, weather text and icon, capacity,
 * coordinates, location and a generation status pair. The three constants name values for
 * healthTypeId, while healthContent is a separate field that nothing here keeps in step with the
 * code. Accessors only read or replace fields; nothing here validates or derives anything.
 */
package com.torrelix.photovoltaic.homepage.bean;

public class StationInfo {
    // 无故障
    public static final int HEALTH_NORMAL = 1;
    // 警告
    public static final int HEALTH_WARRING = 2;
    // 故障
    public static final int HEALTH_UNHEALTHY = 3;

    private String stationId;
    private String stationName;
    private String stationLogoUrl;
    /**
     * setHealthTypeId accepts any int, so a value such as 4 is stored as is and falls outside the
     * three constants above.
     */
    private int healthTypeId;
    private String healthContent;
    /**
     * instantPower and its unit are separate strings, like the yield pairs below, so a reader
     * shows or converts them together.
     */
    private String instantPower;
    private String instantPowerUnit;
    /**
     * pr is a String here while HomePageInfo keeps its pr as a BigDecimal, so copying between the
     * two needs a conversion.
     */
    private String pr;
    private String dailyYield;
    private String dailyYieldUnit;
    private String totalYield;
    private String totalYieldUnit;
    private String dayCompare;
    private String monthCompare;
    private String weatherData;
    private String weatherLogoURL;
    private String capacity;
    /**
     * Coordinates are strings; a map or distance calculation must parse them and handle null or
     * non-numeric text itself.
     */
    private String longitude;
    private String latitude;
    private String location;
    /**
     * Pairs with statusContent_Generation below as an int code plus text; the two are set
     * independently and an unset code reads 0.
     */
    private int statusIdGeneration;
    /**
     * Its accessors keep the underscore, so code calling them or mapping fields by bean property
     * name must use this exact spelling.
     */
    private String statusContent_Generation;

    public String getHealthContent() {
        return healthContent;
    }

    public void setHealthContent(String healthContent) {
        this.healthContent = healthContent;
    }

    public String getWeatherLogoURL() {
        return weatherLogoURL;
    }

    public void setWeatherLogoURL(String weatherLogoURL) {
        this.weatherLogoURL = weatherLogoURL;
    }

    public String getWeatherData() {
        return weatherData;
    }

    public void setWeatherData(String weatherData) {
        this.weatherData = weatherData;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getStatusIdGeneration() {
        return statusIdGeneration;
    }

    public void setStatusIdGeneration(int statusIdGeneration) {
        this.statusIdGeneration = statusIdGeneration;
    }

    public String getMonthCompare() {
        return monthCompare;
    }

    public void setMonthCompare(String monthCompare) {
        this.monthCompare = monthCompare;
    }

    public String getDayCompare() {
        return dayCompare;
    }

    public void setDayCompare(String dayCompare) {
        this.dayCompare = dayCompare;
    }

    public String getStationLogoUrl() {
        return stationLogoUrl;
    }

    public void setStationLogoUrl(String stationLogoUrl) {
        this.stationLogoUrl = stationLogoUrl;
    }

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

    public int getHealthTypeId() {
        return healthTypeId;
    }

    public void setHealthTypeId(int healthTypeId) {
        this.healthTypeId = healthTypeId;
    }

    public String getInstantPower() {
        return instantPower;
    }

    public void setInstantPower(String instantPower) {
        this.instantPower = instantPower;
    }

    public String getInstantPowerUnit() {
        return instantPowerUnit;
    }

    public void setInstantPowerUnit(String instantPowerUnit) {
        this.instantPowerUnit = instantPowerUnit;
    }

    public String getPr() {
        return pr;
    }

    public void setPr(String pr) {
        this.pr = pr;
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

    public String getStatusContent_Generation() {
        return statusContent_Generation;
    }

    public void setStatusContent_Generation(String statusContent_Generation) {
        this.statusContent_Generation = statusContent_Generation;
    }
}
