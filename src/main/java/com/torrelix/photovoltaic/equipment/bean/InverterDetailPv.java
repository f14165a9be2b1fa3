/*
 * Holds one string current reading of the inverter detail as a name and value pair, with getters
 * only.
 */
package com.torrelix.photovoltaic.equipment.bean;

import java.io.Serializable;

//组串电流

public class InverterDetailPv implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
