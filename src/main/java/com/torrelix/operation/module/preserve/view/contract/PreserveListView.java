package com.torrelix.operation.module.preserve.view.contract;

import com.torrelix.operation.common.basemvp.view.contract.DataView;
import com.torrelix.operation.common.entities.StationInfo;
import com.torrelix.operation.common.entities.preserve.PreserveFilterResponseInfo;
import com.torrelix.operation.common.entities.preserve.PreserveListRespObj;

/**
 * 描述：维护列表view
 */

public interface PreserveListView extends DataView<PreserveListRespObj.MaintainMessagesBean> {

    /**
     * 电站信息
     */
    void showStations(StationInfo stationInfo);

    /**
     * 筛选信息
     */
    void showFilters(PreserveFilterResponseInfo preserveFilterResponseInfo);

    /**
     * Shows the number of unread maintenance messages.
     */
    void showUnreadNum(int unreadNum);

    /**
     * Re-applies the filter tabs and selects the first one with values.
     */
    void reloadFilterTabs();
}
