/*
 * Holds one announcement entry as shown in the announcement list: its id, content, time, type name
 * and read status. Every field is a string with a plain getter and setter, so nothing here parses
 * or checks the values. AnnounceListActivity reads the id of the tapped entry and passes it under
 * the key announceId to the detail screen.
 */
package com.torrelix.message.bean;

public class AnnounceListData {

    private String readStatus;
    private String announceContent;
    private String announceId;
    private String announceTime;
    private String typeName;

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getAnnounceContent() {
        return announceContent;
    }

    public void setAnnounceContent(String announceContent) {
        this.announceContent = announceContent;
    }

    public String getAnnounceId() {
        return announceId;
    }

    public void setAnnounceId(String announceId) {
        this.announceId = announceId;
    }

    public String getAnnounceTime() {
        return announceTime;
    }

    public void setAnnounceTime(String announceTime) {
        this.announceTime = announceTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
