/*
 * Immutable five-value row of the inverter detail list, laid out like the MPPT data with a name, a
 * unit and content1 to content5. It is built only through the full constructor.
 */
package com.torrelix.photovoltaic.equipment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 名称、单位、五路值一行
 */
public class InverterLevel3 extends InverterLevel implements MultiItemEntity {

    private String name;
    private String type;
    private String content1;
    private String content2;
    private String content3;
    private String content4;
    private String content5;
    private boolean isTitle;

    /**
     * Arguments are positional: content1 to content5 fill the columns left to right. A title row
     * passes the column headings in the same slots.
     */
    public InverterLevel3(String name, String type, String content1, String content2, String content3,
                          String content4, String content5, boolean isTitle) {
        this.name = name;
        this.type = type;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.content4 = content4;
        this.content5 = content5;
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

    public String getContent4() {
        return content4;
    }

    public String getContent5() {
        return content5;
    }

    public boolean isTitle() {
        return isTitle;
    }

    @Override
    public int getItemType() {
        // Type 2 keeps this layout distinct from InverterLevel1 (0) and InverterLevel2 (1), so the
        // adapter picks the five-column row.
        return 2;
    }
}
