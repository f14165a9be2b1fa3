/*
 * Immutable single-value row of the inverter detail list. It implements MultiItemEntity so a
 * multi-type adapter can choose its layout. isTitle marks a header row.
 */
package com.torrelix.photovoltaic.equipment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 名称、单位、值一行
 */
public class InverterLevel1 extends InverterLevel implements MultiItemEntity {

    private String name;
    private String type;
    private String content;
    private boolean isTitle;

    public InverterLevel1(String name, String type, String content) {
        // Builds a data row, because isTitle defaults to false.
        this(name, type, content, false);
    }

    public InverterLevel1(String name, String type, String content, boolean isTitle) {
        this.name = name;
        this.type = type;
        this.content = content;
        this.isTitle = isTitle;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public boolean isTitle() {
        return isTitle;
    }

    @Override
    public int getItemType() {
        // Type 0 selects this row's layout. InverterLevel2 and InverterLevel3 return 1 and 2, so
        // the three values must stay distinct for the adapter to tell the rows apart.
        return 0;
    }
}
