package com.torrelix.operation.common.net.api;

import a.a.i_2;

import c.c.a_2;
import c.c.o;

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

/**
 * interface of base APIs.
 */
public interface BaseApis {

    /**
     * Every endpoint path below starts with this prefix, so changing it moves all of them at once.
     * It has no leading slash. Paths that begin with "app/" end up as "ues/app/app/servicing/...".
     * getWarningFilter and getFilterData both resolve to "ues/app/meta/filters/query" but parse
     * the reply into different types, so a change to that path affects both.
     */
    String HEAD_HOST = "ues/app/";

    //登录
    @o(a = HEAD_HOST + "v2/index/login")
    i_2<LoginInfo> postLogin(@a_2 Map<String, Object> logInfo);

    //登出
    @o(a = HEAD_HOST + "v2/index/logout")
    i_2<ResponseResult> postLoginOut(@a_2 Map<String, Object> logInfo);

    //用户信息查询
    @o(a = HEAD_HOST + "user/info/query")
    i_2<UseInfo> postUseInfoData(@a_2 Map<String, Object> useInfo);

    //获取故障列表
    @o(a = HEAD_HOST + "v2/alarm/messages/query")
    i_2<WarningListRespObj> getWarningList(@a_2 Map<String, Object> useInfo);

    //获取故障详情
    @o(a = HEAD_HOST + "v2/alarm/details/query")
    i_2<WarningDetailResObj> getWarningDetail(@a_2 Map<String, Object> useInfo);

    //获取故障筛选数据
    @o(a = HEAD_HOST + "meta/filters/query")
    i_2<WarningFilterResponseInfo> getWarningFilter(@a_2 Map<String, Object> useInfo);

    //更新故障消息状态
    @o(a = HEAD_HOST + "v2/alarm/message/status/insert")
    i_2<MessageStatusRespObj> postMessageStatus(@a_2 Map<String, Object> useInfo);

    //获取运维排序方式数据
    @o(a = HEAD_HOST + "meta/alarm/sorts/query")
    i_2<OrderListResponseInfo<OderWarningObj>> getWarningOrderList(@a_2 Map<String, Object> useInfo);

    //获取gis筛选结果接口
    @o(a = HEAD_HOST + "meta/picture/urls/query")
    i_2<GisMapResponseObj> getGisMapData(@a_2 Map<String, Object> gistInfo);

    //获取站点名称
    @o(a = HEAD_HOST + "meta/stations/query")
    i_2<StationInfo> getStationData(@a_2 Map<String, Object> gistInfo);

    //获取数据详情ID
    @o(a = HEAD_HOST + "supplement/detail/id/query")
    i_2<IDDataInfo> getIDData(@a_2 Map<String, Object> gistInfo);

    //上传采集
    @o(a = HEAD_HOST + "supplement/data/upload")
    i_2<ResponseResult> postSupplyData(@a_2 Map<String, Object> gistInfo);

    //获取上传详情的状态
    @o(a = HEAD_HOST + "supplement/detail/query")
    i_2<SupplyDataStateInfo> getSupplyDataState(@a_2 Map<String, Object> gistInfo);

    //获取采集排序筛选器
    @o(a = HEAD_HOST + "meta/supplement/sorts/query")
    i_2<SortInfo> getSortData(@a_2 Map<String, Object> gistInfo);

    //获取数据详情
    @o(a = HEAD_HOST + "supplement/data/query")
    i_2<SupplyDataListInfo> getSupplyDataList(@a_2 Map<String, Object> gistInfo);

    //获取告警采集列表
    @o(a = HEAD_HOST + "supplement/data/alarm/query")
    i_2<SupplyDataListInfo> postSupplyDataAlarmList(@a_2 Map<String, Object> warningInfo);

    //获取筛选数据
    @o(a = HEAD_HOST + "meta/filters/query")
    i_2<FilterInfo> getFilterData(@a_2 Map<String, Object> warningInfo);

    //绑定接口
    @o(a = HEAD_HOST + "v2/index/bind")
    i_2<ResponseResult> getBindIMEI(@a_2 Map<String, Object> gistInfo);

    //解除绑定接口
    @o(a = HEAD_HOST + "v2/index/unbind")
    i_2<ResponseResult> getUnBindIMEI(@a_2 Map<String, Object> gistInfo);

    //关于我们
    @o(a = HEAD_HOST + "user/about")
    i_2<AboutOurObj> getAboutOur(@a_2 Map<String, Object> gistInfo);

    //获取工单列表信息
    @o(a = HEAD_HOST + "app/servicing/messages/query")
    i_2<PreserveListRespObj> getPreserveList(@a_2 Map<String, Object> gistInfo);

    //获取工单信息详情
    @o(a = HEAD_HOST + "app/servicing/details/query")
    i_2<PreserveDetailRespObj> getPreserveDetail(@a_2 Map<String, Object> gistInfo);

    //获取工单筛选信息
    @o(a = HEAD_HOST + "meta/maintain/filters/query")
    i_2<PreserveFilterResponseInfo> getPreserveFilter(@a_2 Map<String, Object> gistInfo);

    //更新工单消息状态
    @o(a = HEAD_HOST + "app/servicing/message/status/insert")
    i_2<MessageStatusRespObj> postPreserveMessageStatus(@a_2 Map<String, Object> useInfo);
    /**
     * This is a complete address built from AppConstants.BASE_URL, not a path under HEAD_HOST. It
     * is meant for callers that need the full upload URL rather than one of the methods above. As
     * an interface field it is implicitly public, static and final even without the modifiers.
     */
    public static final String UPLOAD_URL = AppConstants.BASE_URL + "torrelix-inteop-acquisition/acquisition/upload";
}
