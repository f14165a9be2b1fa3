package com.torrelix.photovoltaic.equipment.bean;

/**
 * 是否白色背景
 */
public class InverterLevel {
    /**
     * Defaults to false until setWhite is called.
     */
    private boolean isWhite;

    public boolean isWhite() {
        return isWhite;
    }

    public void setWhite(boolean white) {
        isWhite = white;
    }
}
