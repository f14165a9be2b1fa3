/*
 * Option of a single-choice picker that holds an id and a name.
 */
package com.torrelix.photovoltaic.homepage.bean;

import java.io.Serializable;

/**
 * 单项选择器的选项，选择器按 toString() 显示
 */
public class GoodsCategory implements Serializable {

    private int id;
    private String name;

    public GoodsCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // The picker displays whatever toString returns, so the option shows its name, and a null
        // name returns null.
        return name;
    }
}
