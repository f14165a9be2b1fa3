/*
 * Plain holder for one message-page row. Its fields are public and mutable, so callers can update,
 * for example, dataCount in place without building a new row.
 */
package com.torrelix.message.bean;

/**
 * 消息页一行：图标、标题、最新时间、最新内容、未读数和图标颜色
 */
public class ItemModel {

    public int icon;
    public String title;
    public String time;
    public String note;
    public int dataCount;
    public int iconColor;

    public ItemModel(int icon, String title, String time, String note, int dataCount, int iconColor) {
        this.icon = icon;
        this.title = title;
        this.time = time;
        this.note = note;
        this.dataCount = dataCount;
        this.iconColor = iconColor;
    }
}
