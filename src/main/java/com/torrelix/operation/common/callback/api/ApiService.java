/*
 * Declares the server endpoints as a Retrofit interface; RequestManager builds a parameter map for
 * each call and passes it here. The Retrofit instance from RetrofitClient turns each method into a
 * POST whose body is that map, serialized by the configured converter. The paths have no leading
 * slash, so Retrofit resolves them against the base URL's path. Each method returns an RxJava
 * Observable that sends nothing until it is subscribed, usually by a ResponseSubscriber. The
 * response body is parsed into the declared type, and a non-2xx status arrives as an
 * HttpException.
 */
package com.torrelix.operation.common.callback.api;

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

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The keys and value types in each map are set by the matching RequestManager method; this
 * interface does not check them.
 */
public interface ApiService {

    /**
     * 登录
     */
    @POST("v2/index/login")
    Observable<LoginInfo> login(@Body Map<String, Object> map);

    /**
     * 告警信息记录
     */
    @POST("meta/alarm/sorts/query")
    Observable<OrderListResponseInfo<OderWarningObj>> queryAlarmSorts(@Body Map<String, Object> map);

    /**
     * Uses the same path as querySupplementFilters. The two differ only in the type the response
     * is parsed into, which here is WarningFilterResponseInfo.
     */
    @POST("meta/filters/query")
    Observable<WarningFilterResponseInfo> queryWarningFilters(@Body Map<String, Object> map);

    @POST("v2/alarm/messages/query")
    Observable<WarningListRespObj> queryWarningList(@Body Map<String, Object> map);

    @POST("v2/alarm/details/query")
    Observable<WarningDetailResObj> queryWarningDetail(@Body Map<String, Object> map);

    @POST("meta/stations/query")
    Observable<StationInfo> queryStations(@Body Map<String, Object> map);

    @POST("meta/supplement/sorts/query")
    Observable<SortInfo> querySupplementSorts(@Body Map<String, Object> map);

    /**
     * Posts to meta/filters/query, like queryWarningFilters, but parses the reply into FilterInfo.
     */
    @POST("meta/filters/query")
    Observable<FilterInfo> querySupplementFilters(@Body Map<String, Object> map);

    @POST("supplement/data/query")
    Observable<SupplyDataListInfo> querySupplyDataList(@Body Map<String, Object> map);

    /**
     * The reply is parsed only as BaseResponseInfo, so callers see the success flag, code and
     * message.
     */
    @POST("supplement/data/upload")
    Observable<BaseResponseInfo> uploadSupplyData(@Body Map<String, Object> map);

    @POST("supplement/detail/query")
    Observable<SupplyDataStateInfo> querySupplyDataState(@Body Map<String, Object> map);

    /**
     * The token to end is sent in the map by RequestManager.logout.
     */
    @POST("v2/index/logout")
    Observable<BaseResponseInfo> logout(@Body Map<String, Object> map);

    /**
     * Parses into the same type as updatePreserveStatus; the alarm and maintenance versions differ
     * only in path and in the id key RequestManager puts.
     */
    @POST("v2/alarm/message/status/insert")
    Observable<MessageStatusRespObj> updateWarningStatus(@Body Map<String, Object> map);

    /**
     * Has the same response type as querySupplyDataList. The list is selected by alarmId and
     * paged, with no station or filter keys.
     */
    @POST("supplement/data/alarm/query")
    Observable<SupplyDataListInfo> querySupplyDataByAlarm(@Body Map<String, Object> map);

    @POST("meta/picture/urls/query")
    Observable<GisMapResponseObj> queryPictureUrls(@Body Map<String, Object> map);

    /**
     * Looked up by dataId, the same key querySupplyDataState sends.
     */
    @POST("supplement/detail/id/query")
    Observable<IDDataInfo> querySupplyDataId(@Body Map<String, Object> map);

    /**
     * 维护筛选
     */
    @POST("meta/maintain/filters/query")
    Observable<PreserveFilterResponseInfo> queryPreserveFilters(@Body Map<String, Object> map);

    @POST("app/servicing/messages/query")
    Observable<PreserveListRespObj> queryPreserveList(@Body Map<String, Object> map);

    @POST("app/servicing/details/query")
    Observable<PreserveDetailRespObj> queryPreserveDetail(@Body Map<String, Object> map);

    @POST("app/servicing/message/status/insert")
    Observable<MessageStatusRespObj> updatePreserveStatus(@Body Map<String, Object> map);
}
