/*
 * Mutable station id and name pair. loadStations returns a list of these, which EquipmentPresenter
 * passes to onStationsLoaded.
 */
package com.torrelix.photovoltaic.equipment.bean;

/**
 * 电站（下拉选择用）
 */
public class Station {

    private String stationId;
    private String stationName;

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
}
