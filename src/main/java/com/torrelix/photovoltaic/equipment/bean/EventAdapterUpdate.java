/*
 * Holds one inverter detail, set only in the constructor; EquipmentDetailActivity posts it on the
 * event bus after each load.
 */
package com.torrelix.photovoltaic.equipment.bean;

public class EventAdapterUpdate {

    private InverterDetail inverterDetail;


    public EventAdapterUpdate(InverterDetail inverterDetail) {
        this.inverterDetail = inverterDetail;
    }

    public InverterDetail getInverterDetail() {
        return inverterDetail;
    }
}
