/*
 * Declares the app's server endpoints as a Retrofit service interface, whose implementation is
 * generated at runtime from the annotations. Every endpoint is a POST whose request body is a
 * caller-built Map, serialized by whatever converter the Retrofit instance has, and whose reply is
 * parsed into a typed response object delivered through an RxJava Observable. The request is made
 * once the Observable is subscribed. Paths are joined from HEAD_HOST and a suffix, so two methods
 * may share a path but parse the reply differently: getWarningFilter and getFilterData both post
 * to meta/filters/query. UPLOAD_URL is the one full address and sits outside this annotation-based
 * routing.
 */
package com.torrelix.operation.common.net.api;

import com.torrelix.base.utils.AppConstants;
import com.torrelix.common.bean.ResponseResult;
import com.torrelix.operation.common.entities.AboutOurObj;
import com.torrelix.operation.common.entities.FilterInfo;
import com.torrelix.operation.common.entities.GisMapResponseObj;
import com.torrelix.operation.common.entities.IDDataInfo;
import com.torrelix.operation.common.entities.LoginInfo;
import com.torrelix.operation.common.entities.SortInfo;
import com.torrelix.operation.common.entities.StationInfo;
import com.torrelix.operation.common.entities.SupplyDataListInfo;
import com.torrelix.operation.common.entities.SupplyDataStateInfo;
import com.torrelix.operation.common.entities.UseInfo;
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
 * interface of base APIs.
 */
public interface BaseApis {

    /**
     * Relative prefix with no leading slash, so Retrofit resolves each path against the path of
     * its base URL, which Retrofit requires to end in "/". For example, HEAD_HOST +
     * "v2/index/login" becomes "ues/app/v2/index/login" after the base URL. Interface fields are
     * implicitly static final compile-time constants, which is what lets them be concatenated
     * inside annotation values.
     */
    String HEAD_HOST = "ues/app/";

    //登录
    @POST(HEAD_HOST + "v2/index/login")
    Observable<LoginInfo> postLogin(@Body Map<String, Object> logInfo);

    //登出
    @POST(HEAD_HOST + "v2/index/logout")
    Observable<ResponseResult> postLoginOut(@Body Map<String, Object> logInfo);

    //用户信息查询
    @POST(HEAD_HOST + "user/info/query")
    Observable<UseInfo> postUseInfoData(@Body Map<String, Object> useInfo);

    //获取故障列表
    @POST(HEAD_HOST + "v2/alarm/messages/query")
    Observable<WarningListRespObj> getWarningList(@Body Map<String, Object> useInfo);

    //获取故障详情
    @POST(HEAD_HOST + "v2/alarm/details/query")
    Observable<WarningDetailResObj> getWarningDetail(@Body Map<String, Object> useInfo);

    //获取故障筛选数据
    @POST(HEAD_HOST + "meta/filters/query")
    Observable<WarningFilterResponseInfo> getWarningFilter(@Body Map<String, Object> useInfo);

    //更新故障消息状态
    @POST(HEAD_HOST + "v2/alarm/message/status/insert")
    Observable<MessageStatusRespObj> postMessageStatus(@Body Map<String, Object> useInfo);

    //获取运维排序方式数据
    @POST(HEAD_HOST + "meta/alarm/sorts/query")
    Observable<OrderListResponseInfo<OderWarningObj>> getWarningOrderList(@Body Map<String, Object> useInfo);

    //获取gis筛选结果接口
    @POST(HEAD_HOST + "meta/picture/urls/query")
    Observable<GisMapResponseObj> getGisMapData(@Body Map<String, Object> gistInfo);

    //获取站点名称
    @POST(HEAD_HOST + "meta/stations/query")
    Observable<StationInfo> getStationData(@Body Map<String, Object> gistInfo);

    //获取数据详情ID
    @POST(HEAD_HOST + "supplement/detail/id/query")
    Observable<IDDataInfo> getIDData(@Body Map<String, Object> gistInfo);

    //上传采集
    @POST(HEAD_HOST + "supplement/data/upload")
    Observable<ResponseResult> postSupplyData(@Body Map<String, Object> gistInfo);

    //获取上传详情的状态
    @POST(HEAD_HOST + "supplement/detail/query")
    Observable<SupplyDataStateInfo> getSupplyDataState(@Body Map<String, Object> gistInfo);

    //获取采集排序筛选器
    @POST(HEAD_HOST + "meta/supplement/sorts/query")
    Observable<SortInfo> getSortData(@Body Map<String, Object> gistInfo);

    //获取数据详情
    @POST(HEAD_HOST + "supplement/data/query")
    Observable<SupplyDataListInfo> getSupplyDataList(@Body Map<String, Object> gistInfo);

    //获取告警采集列表
    @POST(HEAD_HOST + "supplement/data/alarm/query")
    Observable<SupplyDataListInfo> postSupplyDataAlarmList(@Body Map<String, Object> warningInfo);

    //获取筛选数据
    @POST(HEAD_HOST + "meta/filters/query")
    Observable<FilterInfo> getFilterData(@Body Map<String, Object> warningInfo);

    //绑定接口
    @POST(HEAD_HOST + "v2/index/bind")
    Observable<ResponseResult> getBindIMEI(@Body Map<String, Object> gistInfo);

    //解除绑定接口
    @POST(HEAD_HOST + "v2/index/unbind")
    Observable<ResponseResult> getUnBindIMEI(@Body Map<String, Object> gistInfo);

    //关于我们
    @POST(HEAD_HOST + "user/about")
    Observable<AboutOurObj> getAboutOur(@Body Map<String, Object> gistInfo);

    //获取工单列表信息
    @POST(HEAD_HOST + "app/servicing/messages/query")
    Observable<PreserveListRespObj> getPreserveList(@Body Map<String, Object> gistInfo);

    //获取工单信息详情
    @POST(HEAD_HOST + "app/servicing/details/query")
    Observable<PreserveDetailRespObj> getPreserveDetail(@Body Map<String, Object> gistInfo);

    //获取工单筛选信息
    @POST(HEAD_HOST + "meta/maintain/filters/query")
    Observable<PreserveFilterResponseInfo> getPreserveFilter(@Body Map<String, Object> gistInfo);

    //更新工单消息状态
    @POST(HEAD_HOST + "app/servicing/message/status/insert")
    Observable<MessageStatusRespObj> postPreserveMessageStatus(@Body Map<String, Object> useInfo);
    /**
     * Absolute address built from AppConstants.BASE_URL instead of a relative path, and not bound
     * to any method here. Callers pass it directly to whatever performs the upload, so it is not
     * prefixed with HEAD_HOST.
     */
    public static final String UPLOAD_URL = AppConstants.BASE_URL + "torrelix-inteop-acquisition/acquisition/upload";
}
