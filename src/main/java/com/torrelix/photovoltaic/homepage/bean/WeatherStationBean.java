/*
 * Carries one set of weather station readings as nine string fields covering wind speed and
 * direction, backplane and ambient temperature, humidity, and daily, instant and total radiation.
 * Accessors only read or replace fields, and toString lists every field in declaration order.
 */
package com.torrelix.photovoltaic.homepage.bean;

/**
 * 气象站root 类
 */

public class WeatherStationBean {

    /**
     * All values are strings, so units and numeric parsing are up to the code that fills and reads
     * them; an unset field stays null.
     */
    private String averageWindSpeed;
    private String backplaneTemperature;
    private String dailyRadiation;
    private String environmentHumidity;
    private String environmentTemperature;
    /**
     * Same name and type as instantRadiation in DeviceMonitorRespObj.WeatherStationMonitorVOBean,
     * but nothing here links the two classes.
     */
    private String instantRadiation;
    private String instantWindDirection;
    private String instantWindSpeed;
    private String totalRadiation;


    public String getAverageWindSpeed() {
        return averageWindSpeed;
    }

    public void setAverageWindSpeed(String averageWindSpeed) {
        this.averageWindSpeed = averageWindSpeed;
    }

    public String getBackplaneTemperature() {
        return backplaneTemperature;
    }

    public void setBackplaneTemperature(String backplaneTemperature) {
        this.backplaneTemperature = backplaneTemperature;
    }

    public String getDailyRadiation() {
        return dailyRadiation;
    }

    public void setDailyRadiation(String dailyRadiation) {
        this.dailyRadiation = dailyRadiation;
    }

    public String getEnvironmentHumidity() {
        return environmentHumidity;
    }

    public void setEnvironmentHumidity(String environmentHumidity) {
        this.environmentHumidity = environmentHumidity;
    }

    public String getEnvironmentTemperature() {
        return environmentTemperature;
    }

    public void setEnvironmentTemperature(String environmentTemperature) {
        this.environmentTemperature = environmentTemperature;
    }

    public String getInstantRadiation() {
        return instantRadiation;
    }

    public void setInstantRadiation(String instantRadiation) {
        this.instantRadiation = instantRadiation;
    }

    public String getInstantWindDirection() {
        return instantWindDirection;
    }

    public void setInstantWindDirection(String instantWindDirection) {
        this.instantWindDirection = instantWindDirection;
    }

    public String getInstantWindSpeed() {
        return instantWindSpeed;
    }

    public void setInstantWindSpeed(String instantWindSpeed) {
        this.instantWindSpeed = instantWindSpeed;
    }

    public String getTotalRadiation() {
        return totalRadiation;
    }

    public void setTotalRadiation(String totalRadiation) {
        this.totalRadiation = totalRadiation;
    }

    /**
     * Builds the text by joining each field between single quotes; a null field prints as the word
     * null inside the quotes, so with only averageWindSpeed set to "3.2" the output starts
     * WeatherStationBean{averageWindSpeed='3.2', backplaneTemperature='null' and goes on the same
     * way to totalRadiation.
     */
    @Override
    public String toString() {
        return "WeatherStationBean{" +
                "averageWindSpeed='" + averageWindSpeed + '\'' +
                ", backplaneTemperature='" + backplaneTemperature + '\'' +
                ", dailyRadiation='" + dailyRadiation + '\'' +
                ", environmentHumidity='" + environmentHumidity + '\'' +
                ", environmentTemperature='" + environmentTemperature + '\'' +
                ", instantRadiation='" + instantRadiation + '\'' +
                ", instantWindDirection='" + instantWindDirection + '\'' +
                ", instantWindSpeed='" + instantWindSpeed + '\'' +
                ", totalRadiation='" + totalRadiation + '\'' +
                '}';
    }
}
