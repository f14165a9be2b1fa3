/*
 * Mutable description of one operations-page entry. enable defaults to false, so a new item stays
 * disabled until setEnable(true).
 */
package com.torrelix.operation.bean;

/**
 * 运维页的一个入口：图标（mipmap id）、名称，是否可用
 */
public class OperationItem {

    private int id;
    private String info;
    private boolean enable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
