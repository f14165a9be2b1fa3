/*
 * Holds one AC per-phase row of the inverter detail: a name, a unit and three values v1 to v3.
 * There are no setters or constructor arguments, so the fields stay null unless filled
 * reflectively or by deserialization.
 */
package com.torrelix.photovoltaic.equipment.bean;

import java.io.Serializable;

//交流分相

public class InverterDetailAcp implements Serializable {
    private String name;
    private String unit;
    private String v1;
    private String v2;
    private String v3;

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getV1() {
        return v1;
    }

    public String getV2() {
        return v2;
    }

    public String getV3() {
        return v3;
    }
}
