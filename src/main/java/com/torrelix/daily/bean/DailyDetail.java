/*
 * Gson-filled model of a generated daily report: a title, the report page link, and one entry per
 * selected station.
 */
package com.torrelix.daily.bean;

import java.util.List;

/**
 * 日报详情：标题、分享链接和每个电站的日报数据
 */
public class DailyDetail {

    private String title;
    private String apiUrl;//日报网页链接
    private List<DailyDetailItem> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * Returns the stored list itself; it is null when the JSON has no items field.
     */
    public List<DailyDetailItem> getItems() {
        return items;
    }

    public void setItems(List<DailyDetailItem> items) {
        this.items = items;
    }
}
