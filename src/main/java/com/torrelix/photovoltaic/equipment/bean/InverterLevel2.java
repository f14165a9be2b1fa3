/*
 * Immutable three-value row of the inverter detail list, laid out like the AC per-phase data with
 * a name, a unit and content1 to content3. Unlike InverterLevel1 it has only the full constructor,
 * so isTitle must always be given.
 */
package com.torrelix.photovoltaic.equipment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 名称、单位、三相值一行
 */
public class InverterLevel2 extends InverterLevel implements MultiItemEntity {

    private String name;
    private String type;
    private String content1;
    private String content2;
    private String content3;
    private boolean isTitle;

    public InverterLevel2(String name, String type, String content1, String content2, String content3, boolean isTitle) {
        this.name = name;
        this.type = type;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.isTitle = isTitle;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getContent1() {
        return content1;
    }

    public String getContent2() {
        return content2;
    }

    public String getContent3() {
        return content3;
    }

    public boolean isTitle() {
        return isTitle;
    }

    @Override
    public int getItemType() {
        // Type 1 keeps this layout distinct from InverterLevel1 (0) and InverterLevel3 (2), so the
        // adapter picks the three-column row.
        return 1;
    }
}
