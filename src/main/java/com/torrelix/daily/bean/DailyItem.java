/*
 * Daily report entry for one station, holding its id, name, two String lists and a selection flag.
 * It extends BaseListResponseInfo parameterised on itself. It is Serializable, so instances can be
 * put into an Intent or Bundle as extras.
 */
package com.torrelix.daily.bean;

import com.torrelix.base.bean.BaseListResponseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 日报数据
 */
public class DailyItem extends BaseListResponseInfo<DailyItem> implements Serializable {
    
    private String stationId;
    private String stationName;
    
    /**
     * paperInfo and paperCode are separate lists, and nothing here keeps their lengths or order in
     * step.
     */
    private List<String> paperInfo;
    
    
    private List<String> paperCode;
    
    /*是否选中*/
    private boolean isSelected;
    
    public List<String> getPaperInfo() {
        return paperInfo;
    }
    
    public void setPaperInfo(List<String> paperInfo) {
        this.paperInfo = paperInfo;
    }
    
    /**
     * These accessors follow the boolean bean pattern: isSelected and setSelected read and write
     * the isSelected field.
     */
    public boolean isSelected() {
        return isSelected;
    }
    
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    
    public String getStationId() {
        return stationId;
    }
    
    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
    
    public String getStationName() {
        return stationName;
    }
    
    public void setStationName(String stationName) {
        this.stationName = stationName;
    }


    public List<String> getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(List<String> paperCode) {
        this.paperCode = paperCode;
    }
}
