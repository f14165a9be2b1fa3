/*
 * Display contract for the warning list: inherited DataView callbacks carry AlarmMessagesBean
 * rows, and four more show filter options, station info, the work orders tied to a fault and the
 * unread count.
 */
package com.torrelix.operation.module.warningInfo.view.contract;

import com.torrelix.operation.common.basemvp.view.contract.DataView;
import com.torrelix.operation.common.entities.StationInfo;
import com.torrelix.operation.common.entities.warninginfo.OderWarningObj;
import com.torrelix.operation.common.entities.warninginfo.WarningFilterResponseInfo;
import com.torrelix.operation.common.entities.warninginfo.WarningListRespObj;

import java.util.List;

/**
 * Binding DataView to AlarmMessagesBean fixes the element type of the list data this view
 * receives.
 */
public interface WarningListView extends DataView<WarningListRespObj.AlarmMessagesBean> {
    /**
     * 显示筛选选项
     */
    void showFilter(WarningFilterResponseInfo info);

    /**
     * 显示电站信息
     */
    void showStation(StationInfo info);

    /**
     * 展示故障信息的工单数据
     */
    void showOrders(List<OderWarningObj> orders);

    /**
     * 未读条数
     */
    void showUnreadNum(int unreadNum);
}
