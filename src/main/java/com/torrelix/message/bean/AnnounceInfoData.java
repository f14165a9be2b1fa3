/*
 * Announcement detail, which holds only the announcement content.
 */
package com.torrelix.message.bean;

/**
 * 公告详情
 */
public class AnnounceInfoData {

    private String announceContent;

    public String getAnnounceContent() {
        return announceContent;
    }
}
