/*
 * Holds one entry of the loadInverterStatus list. EquipmentPresenter passes the whole list to
 * EquipmentView.onInverterStatusLoaded.
 */
package com.torrelix.photovoltaic.equipment.bean;

/**
 * 逆变器状态及该状态下的逆变器个数
 */
public class InverterStatus {

    private int id;//状态id(0:全部)
    private String name;//状态名
    private int count;//逆变器个数

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
