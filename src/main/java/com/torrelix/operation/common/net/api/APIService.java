/*
 * Builds a parameter map for each backend call and passes it to a single BaseApis proxy, returning
 * that proxy's RxJava Observable unchanged. Every method except postLogin starts from
 * getPublicParams, which holds the stored open id under "openId", then adds its own keys and
 * forwards the map. postLogin starts from an empty map instead. The proxy is created once, when
 * the lazily loaded singleton is first requested, and every call shares it.
 */
package com.torrelix.operation.common.net.api;

import io.reactivex.Observable;

import com.torrelix.base.baseaction.BaseApplication;
import com.torrelix.common.bean.ResponseResult;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.common.utils.PreferenceUtils;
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
import com.torrelix.operation.common.entities.preserve.FilterResquestObj;
import com.torrelix.operation.common.entities.preserve.PreserveDetailRespObj;
import com.torrelix.operation.common.entities.preserve.PreserveFilterResponseInfo;
import com.torrelix.operation.common.entities.preserve.PreserveListRespObj;
import com.torrelix.operation.common.entities.warninginfo.MessageStatusRespObj;
import com.torrelix.operation.common.entities.warninginfo.OderWarningObj;
import com.torrelix.operation.common.entities.warninginfo.OrderListResponseInfo;
import com.torrelix.operation.common.entities.warninginfo.WarningDetailResObj;
import com.torrelix.operation.common.entities.warninginfo.WarningFilterResponseInfo;
import com.torrelix.operation.common.entities.warninginfo.WarningListRespObj;
import com.torrelix.operation.common.entities.warninginfo.WarningListResquestObj;
import com.torrelix.operation.common.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口服务类
 * 所有接口都在这里调用
 */
public class APIService extends BaseAPIService {
    /**
     * Assigned once in the private constructor, so every request goes through the same
     * ServiceFactory-created proxy.
     */
    private final BaseApis mBaseApis;

    private APIService() {
        mBaseApis = ServiceFactory.getInstance().create(BaseApis.class);
    }

    /**
     * 静态内部类单例模式
     */
    private static class APIServiceHolder {
        /**
         * The JVM initializes this holder class only on the first getInstance call, so APIService
         * is built lazily and exactly once, even under concurrent first calls.
         */
        private final static APIService INSTANCE = new APIService();
    }

    public final static APIService getInstance() {
        return APIServiceHolder.INSTANCE;
    }

    /**
     * 登录
     */
    public Observable<LoginInfo> postLogin(String loginName, String pwd) {
        // Login begins with an empty map rather than getPublicParams, so no stored "openId" is
        // sent with these credentials.
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("pwd", pwd);
        // The device token is sent under the "imei" key, the same key used by the bind and unbind
        // calls below.
        map.put("imei", BaseApplication.getDeviceToken());
        map.put("phoneType", "android");
        return mBaseApis.postLogin(map);
    }

    /**
     * 报警订单
     */
    public Observable<OrderListResponseInfo<OderWarningObj>> getWarningOrderList(String openId) {
        Map<String, Object> map = getPublicParams();
        // Overwrites the "openId" that getPublicParams read from preferences with the caller's
        // value, so the argument wins when the two differ.
        map.put("openId", openId);
        return mBaseApis.getWarningOrderList(map);
    }

    /**
     * 查询筛选数据
     */
    public Observable<WarningFilterResponseInfo> getWarningFilter(String openId) {
        Map<String, Object> map = getPublicParams();
        map.put("openId", openId);
        return mBaseApis.getWarningFilter(map);
    }

    /**
     * 报警列表数据
     */
    public Observable<WarningListRespObj> getWarningList(
            String openId,
            String sortMeta,
            List<String> stationIds,
            List<WarningListResquestObj> filterConditions, int pageSize, int pageIndex) {
        // The map keeps the "openId" from getPublicParams; only the list, sort and paging values
        // below are added.
        Map<String, Object> map = getPublicParams();
        map.put("stationIds", stationIds);
        map.put("sortMeta", sortMeta);
        map.put("filterConditions", filterConditions);
        // Paging keys are lowercase "pagesize" and "pageindex". The other paged calls in this
        // class use the same spelling.
        map.put("pagesize", pageSize);
        map.put("pageindex", pageIndex);
        return mBaseApis.getWarningList(map);
    }

    /**
     * 获取报警详情
     */
    public Observable<WarningDetailResObj> getWarningDetail(Long alarmId, String stationId, String equipmentId, int pageSize, int currentPage) {
        // alarmId is a boxed Long, so a null argument is stored in the map as a null value.
        Map<String, Object> map = getPublicParams();
        map.put("alarmId", alarmId);
        map.put("stationId", stationId);
        map.put("equipmentId", equipmentId);
        map.put("pagesize", pageSize);
        // The currentPage argument is sent under "pageindex".
        map.put("pageindex", currentPage);
        return mBaseApis.getWarningDetail(map);
    }

    /**
     * 电站列表
     */
    public Observable<StationInfo> postStationData() {
        // The station, sort and filter lookups send only the public parameters, so their results
        // depend on the stored open id alone.
        Map<String, Object> map = getPublicParams();
        return mBaseApis.getStationData(map);
    }

    /**
     * 排序数据
     */
    public Observable<SortInfo> postSortData() {
        Map<String, Object> map = getPublicParams();
        return mBaseApis.getSortData(map);
    }

    /**
     * 筛选数据
     */
    public Observable<FilterInfo> postFilterData() {
        Map<String, Object> map = getPublicParams();
        return mBaseApis.getFilterData(map);
    }

    /**
     * 数据补录列表接口
     */
    public Observable<SupplyDataListInfo> postSupplyDataList(List<String> stationids, String sort, List<?> filters, int pageindex, int pagesize) {
        // The signature takes pageindex before pagesize, which is the reverse of getWarningList,
        // so swapped positional arguments still compile without error.
        Map<String, Object> map = getPublicParams();
        map.put("stationIds", stationids);
        map.put("sortMeta", sort);
        map.put("filterConditions", filters);
        map.put("pagesize", pagesize);
        map.put("pageindex", pageindex);
        return mBaseApis.getSupplyDataList(map);
    }

    /**
     * 数据补录提交接口
     */
    public Observable<ResponseResult> postSupplyData(String dataId, List<?> pictures, String datas, String operationValue) {
        Map<String, Object> map = getPublicParams();
        map.put("dataId", dataId);
        map.put("pictures", pictures);
        map.put("dataValue", datas);
        // A non-empty operationValue is parsed to an int, so "3" is sent as 3, while an empty
        // value is sent as "". Text that is not numeric makes Integer.parseInt throw
        // NumberFormatException before any Observable is returned.
        map.put("operationValue", StringUtil.isNotNull(operationValue) ? Integer.parseInt(operationValue) : "");
        return mBaseApis.postSupplyData(map);
    }

    /**
     * 数据补录数据状态查询接口
     */
    public Observable<SupplyDataStateInfo> postSupplyDataState(String dataId) {
        Map<String, Object> map = getPublicParams();
        map.put("dataId", dataId);
        return mBaseApis.getSupplyDataState(map);
    }

    /**
     * 退出登录
     */
    public Observable<ResponseResult> postLoginOut() {
        Map<String, Object> map = getPublicParams();
        // The session token saved under "token" is sent along with the open id from
        // getPublicParams.
        map.put("token", PreferenceUtils.get("token"));
        return mBaseApis.postLoginOut(map);
    }


    /**
     * 常用信息查询
     */
    public Observable<UseInfo> postUseInfoData() {
        Map<String, Object> map = getPublicParams();
        return mBaseApis.postUseInfoData(map);
    }

    /**
     * 消息状态更改接口
     */
    public Observable<MessageStatusRespObj> postMessageStatus(String openId, String stationId, Long alarmId, String msgStatus) {
        Map<String, Object> map = getPublicParams();
        // As in the other status and filter calls, the caller's openId replaces the stored one.
        map.put("openId", openId);
        map.put("stationId", stationId);
        // The alarm is identified by a Long here. postSupplyDataAlarmList below takes an int
        // instead.
        map.put("alarmId", alarmId);
        map.put("msgStatus", msgStatus);
        return mBaseApis.postMessageStatus(map);
    }

    /**
     * 数据补录接口
     */
    public Observable<SupplyDataListInfo> postSupplyDataAlarmList(int alarmId, int pageSize, int currentPage) {
        Map<String, Object> map = getPublicParams();
        // The alarmId is an int here, boxed as Integer when stored in the map.
        map.put("alarmId", alarmId);
        map.put("pagesize", pageSize);
        map.put("pageindex", currentPage);
        return mBaseApis.postSupplyDataAlarmList(map);
    }

    /*GIS 电站数据*/
    public Observable<GisMapResponseObj> getGisMapData(String stationId) {
        Map<String, Object> map = getPublicParams();
        // The GIS request has a single key, stationId, in addition to the public "openId".
        map.put("stationId", stationId);
        return mBaseApis.getGisMapData(map);
    }

    /*获取详情数据*/
    public Observable<IDDataInfo> getIDData(String dataId) {
        Map<String, Object> map = getPublicParams();
        // The same "dataId" key is used by postSupplyData and postSupplyDataState, so one id can
        // be passed through all three calls.
        map.put("dataId", dataId);
        return mBaseApis.getIDData(map);
    }

    /*关于我们数据*/
    public Observable<AboutOurObj> getAboutOur() {
        Map<String, Object> map = getPublicParams();
        return mBaseApis.getAboutOur(map);
    }

    /**
     * 绑定IMEI-message操作员app绑定推送
     */
    public Observable<ResponseResult> getBindIMEI() {
        Map<String, Object> map = getPublicParams();
        // Bind and unbind send the same key and the same device token value. The only difference
        // between them is the BaseApis method they call.
        map.put("imei", BaseApplication.getDeviceToken());
        return mBaseApis.getBindIMEI(map);
    }

    /**
     * 解绑IMEI-message操作员app取消绑定推送
     */
    public Observable<ResponseResult> postUnBindIMEI() {
        Map<String, Object> map = getPublicParams();
        map.put("imei", BaseApplication.getDeviceToken());
        return mBaseApis.getUnBindIMEI(map);
    }


    /**
     * 查询筛选数据-保养
     */
    public Observable<PreserveFilterResponseInfo> getPreserveFilter(String openId) {
        Map<String, Object> map = getPublicParams();
        // The caller's openId replaces the stored one, matching getWarningFilter.
        map.put("openId", openId);
        return mBaseApis.getPreserveFilter(map);
    }

    /**
     * 保养列表数据
     */
    public Observable<PreserveListRespObj> getPreserveList(String openId,
                                                           List<String> stationIds,
                                                           List<FilterResquestObj> filterConditions, int pageSize, int pageIndex) {
        Map<String, Object> map = getPublicParams();
        // Unlike the warning and supply-data lists, no "sortMeta" key is sent for maintenance
        // lists.
        map.put("stationIds", stationIds);
        map.put("filterConditions", filterConditions);
        map.put("pagesize", pageSize);
        map.put("pageindex", pageIndex);
        return mBaseApis.getPreserveList(map);
    }

    /**
     * 获取保养详情
     */
    public Observable<PreserveDetailRespObj> getPreserveDetail(Long maintainId,
                                                               String stationId,
                                                               String equipmentId) {
        Map<String, Object> map = getPublicParams();
        // A maintenance detail is keyed by maintainId where a warning detail uses alarmId, and
        // this request sends no paging values.
        map.put("maintainId", maintainId);
        map.put("stationId", stationId);
        map.put("equipmentId", equipmentId);
        return mBaseApis.getPreserveDetail(map);
    }

    /**
     * 保养查看消息状态更改接口
     */
    public Observable<MessageStatusRespObj> postPreserveMessageStatus(String openId,
                                                                      String stationId,
                                                                      Long maintainId,
                                                                      String msgStatus) {
        Map<String, Object> map = getPublicParams();
        map.put("openId", openId);
        map.put("stationId", stationId);
        // This mirrors postMessageStatus, but identifies the record by "maintainId" instead of
        // "alarmId".
        map.put("maintainId", maintainId);
        map.put("msgStatus", msgStatus);
        return mBaseApis.postPreserveMessageStatus(map);
    }

}
