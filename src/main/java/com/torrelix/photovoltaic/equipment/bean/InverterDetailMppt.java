/*
 * Holds one MPPT DC row of the inverter detail: a name, a unit and five values v1 to v5. Like the
 * AC row it has only getters, so its fields stay null unless filled reflectively or by
 * deserialization.
 */
package com.torrelix.photovoltaic.equipment.bean;

import java.io.Serializable;

//MPPT(直流)分路

public class InverterDetailMppt implements Serializable {
    private String name;
    private String unit;
    private String v1;
    private String v2;
    private String v3;
    private String v4;
    private String v5;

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

    public String getV4() {
        return v4;
    }

    public String getV5() {
        return v5;
    }
}
