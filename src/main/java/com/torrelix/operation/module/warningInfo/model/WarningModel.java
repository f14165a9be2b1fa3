/*
 * Declares the data-loading contract for the alarm screens: a paged alarm list with sort and
 * filter conditions, lookups for stations, sort options and filter options, alarm detail with
 * paged history, and marking an alarm message read. Every method is void and reports only through
 * the callback passed in. The four list-side calls take a BaseFragment and the two detail-side
 * calls take a BaseActivity, which the implementation uses to bind each request to that
 * component's lifecycle.
 */
package com.torrelix.operation.module.warningInfo.model;

import com.torrelix.operation.common.basemvp.model.BaseModel;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.basemvp.view.fragment.BaseFragment;
import com.torrelix.operation.common.entities.warninginfo.WarningListResquestObj;
import com.torrelix.operation.common.request.callback.ErrorCallback;
import com.torrelix.operation.common.request.callback.ResultCallback;

import java.util.List;

/**
 * Paged and detail calls take an ErrorCallback, whose onError the implementation invokes; the
 * three lookups take a ResultCallback and only ever get onSuccess from the implementation.
 */
public interface WarningModel extends BaseModel{

    /**加载告警信息列表*/
    void loadWarningList(String openId, String orderCode, List<String> stationIds, List<WarningListResquestObj> conditions, int pageSize, int pageNum, BaseFragment fragment, ErrorCallback connectCallBack);

    /**加载电站数据*/
    void loadStationInfo(String openId, BaseFragment fragment, ResultCallback connectionCallback);

    /**加载排序数据*/
    void loadOrderList(String openId, BaseFragment fragment, ResultCallback orderCallBack);

    /**加载过滤数据*/
    void loadWarningFilter(String openId,BaseFragment fragment, ResultCallback connectionCallback);

    /**加载告警详情*/
    void loadWarningDetail(Long alarmId, String stationId, String equipmentId, int pageSize, int pageNum, BaseActivity activity, ErrorCallback connectCallBack);

    /**设置告警消息为已读*/
    void markMessageRead(String openId, String stationId, Long alarmId, String msgStatus, BaseActivity activity, ErrorCallback connectCallBack);
}
