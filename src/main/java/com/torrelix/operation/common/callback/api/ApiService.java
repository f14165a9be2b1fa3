package com.torrelix.operation.common.callback.api;

import a.a.i_2;

import c.c.a_2;
import c.c.o;

import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.FilterInfo;
import com.torrelix.operation.common.entities.GisMapResponseObj;
import com.torrelix.operation.common.entities.IDDataInfo;
import com.torrelix.operation.common.entities.LoginInfo;
import com.torrelix.operation.common.entities.SortInfo;
import com.torrelix.operation.common.entities.StationInfo;
import com.torrelix.operation.common.entities.SupplyDataListInfo;
import com.torrelix.operation.common.entities.SupplyDataStateInfo;
import com.torrelix.operation.common.entities.preserve.PreserveDetailRespObj;
import com.torrelix.operation.common.entities.preserve.PreserveFilterResponseInfo;
import com.torrelix.operation.common.entities.preserve.PreserveListRespObj;
import com.torrelix.operation.common.entities.warninginfo.MessageStatusRespObj;
import com.torrelix.operation.common.entities.warninginfo.OderWarningObj;
import com.torrelix.operation.common.entities.warninginfo.OrderListResponseInfo;
import com.torrelix.operation.common.entities.warninginfo.WarningDetailResObj;
import com.torrelix.operation.common.entities.warninginfo.WarningFilterResponseInfo;
import com.torrelix.operation.common.entities.warninginfo.WarningListRespObj;

import java.util.Map;

/**
 * Every method takes the full parameter map built by RequestManager. All paths are relative and
 * have no leading slash.
 */
public interface ApiService {

    /**
     * 登录
     */
    @o(a = "v2/index/login")
    i_2<LoginInfo> login(@a_2 Map<String, Object> map);

    /**
     * 告警信息记录
     */
    @o(a = "meta/alarm/sorts/query")
    i_2<OrderListResponseInfo<OderWarningObj>> queryAlarmSorts(@a_2 Map<String, Object> map);

    /**
     * This is the same path as querySupplementFilters. The two calls differ only in the response
     * type they expect, WarningFilterResponseInfo or FilterInfo.
     */
    @o(a = "meta/filters/query")
    i_2<WarningFilterResponseInfo> queryWarningFilters(@a_2 Map<String, Object> map);

    @o(a = "v2/alarm/messages/query")
    i_2<WarningListRespObj> queryWarningList(@a_2 Map<String, Object> map);

    @o(a = "v2/alarm/details/query")
    i_2<WarningDetailResObj> queryWarningDetail(@a_2 Map<String, Object> map);

    @o(a = "meta/stations/query")
    i_2<StationInfo> queryStations(@a_2 Map<String, Object> map);

    @o(a = "meta/supplement/sorts/query")
    i_2<SortInfo> querySupplementSorts(@a_2 Map<String, Object> map);

    /**
     * This shares its path with queryWarningFilters. Any change to this endpoint affects both.
     */
    @o(a = "meta/filters/query")
    i_2<FilterInfo> querySupplementFilters(@a_2 Map<String, Object> map);

    @o(a = "supplement/data/query")
    i_2<SupplyDataListInfo> querySupplyDataList(@a_2 Map<String, Object> map);

    @o(a = "supplement/data/upload")
    i_2<BaseResponseInfo> uploadSupplyData(@a_2 Map<String, Object> map);

    @o(a = "supplement/detail/query")
    i_2<SupplyDataStateInfo> querySupplyDataState(@a_2 Map<String, Object> map);

    @o(a = "v2/index/logout")
    i_2<BaseResponseInfo> logout(@a_2 Map<String, Object> map);

    /**
     * The alarm and servicing status inserts both return MessageStatusRespObj. They differ in path
     * and in whether alarmId or maintainId is sent.
     */
    @o(a = "v2/alarm/message/status/insert")
    i_2<MessageStatusRespObj> updateWarningStatus(@a_2 Map<String, Object> map);

    /**
     * This returns the same SupplyDataListInfo as querySupplyDataList, so list parsing must fit
     * both endpoints.
     */
    @o(a = "supplement/data/alarm/query")
    i_2<SupplyDataListInfo> querySupplyDataByAlarm(@a_2 Map<String, Object> map);

    @o(a = "meta/picture/urls/query")
    i_2<GisMapResponseObj> queryPictureUrls(@a_2 Map<String, Object> map);

    @o(a = "supplement/detail/id/query")
    i_2<IDDataInfo> querySupplyDataId(@a_2 Map<String, Object> map);

    /**
     * 维护筛选
     */
    @o(a = "meta/maintain/filters/query")
    i_2<PreserveFilterResponseInfo> queryPreserveFilters(@a_2 Map<String, Object> map);

    @o(a = "app/servicing/messages/query")
    i_2<PreserveListRespObj> queryPreserveList(@a_2 Map<String, Object> map);

    @o(a = "app/servicing/details/query")
    i_2<PreserveDetailRespObj> queryPreserveDetail(@a_2 Map<String, Object> map);

    @o(a = "app/servicing/message/status/insert")
    i_2<MessageStatusRespObj> updatePreserveStatus(@a_2 Map<String, Object> map);
}
