/*
 * One list row holding two key/content pairs shown side by side, fed to a multi-type adapter
 * through MultiItemEntity and inheriting the white-background flag from InverterLevel. All four
 * strings come in through the constructor and can be replaced later through the setters.
 */
package com.torrelix.photovoltaic.equipment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 两组键值一行
 */
public class InverterLevel4 extends InverterLevel implements MultiItemEntity {

    private String key1;
    private String content1;

    private String key2;
    private String content2;

    public InverterLevel4(String key1, String content1, String key2, String content2) {
        this.key1 = key1;
        this.content1 = content1;
        this.key2 = key2;
        this.content2 = content2;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }


    @Override
    public int getItemType() {
        // The adapter chooses this row's layout by this fixed value, so it has to stay distinct
        // from InverterLevel5's 4.
        return 3;
    }
}
