package com.torrelix.photovoltaic.equipment.bean;

/**
 * 是否可以修改
 */
public class InverterLevel {
    /**
     * Defaults to false until setWrite is called.
     */
    private boolean isWrite;

    public boolean isWrite() {
        return isWrite;
    }

    public void setWrite(boolean write) {
        isWrite = write;
    }
}
