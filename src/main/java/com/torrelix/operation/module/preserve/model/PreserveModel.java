/*
 * Declares the asynchronous calls behind the maintenance warning screens: a paged and filtered
 * list, station info, filter options, one warning's detail and a read-status update. No method
 * returns data, and each result is handed to the supplied callback. Each call also takes the
 * fragment or activity that hosts the request.
 */
package com.torrelix.operation.module.preserve.model;

import com.torrelix.operation.common.basemvp.model.BaseModel;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.basemvp.view.fragment.BaseFragment;
import com.torrelix.operation.common.entities.preserve.FilterResquestObj;
import com.torrelix.operation.common.request.callback.ErrorCallback;
import com.torrelix.operation.common.request.callback.ResultCallback;

import java.util.List;

/**
 * Only getStationInfo takes a ResultCallback. The other four take an ErrorCallback, which the
 * implementation also uses to report errors.
 */
public interface PreserveModel extends BaseModel {

    /**
     * 获取所有的运维告警信息
     */
    void getPreserveList(String openId, List<String> stationIds, List<FilterResquestObj> filters,
            int pageSize, int pageNum, BaseFragment fragment, ErrorCallback callback);

    /**
     * 获取场站信息接口
     */
    void getStationInfo(String openId, BaseFragment fragment, ResultCallback callback);

    /**
     * 获取筛选条件
     */
    void getWarningFilter(String openId, BaseFragment fragment, ErrorCallback callback);

    /**
     * 获取运维告警详情
     */
    void getPreserveDetail(Long maintainId, String stationId, String equipmentId, BaseActivity activity, ErrorCallback callback);

    /**
     * 设置运维告警信息已读
     */
    void setMessageRead(String openId, String stationId, Long maintainId, String msgStatus, BaseActivity activity,
            ErrorCallback callback);
}
