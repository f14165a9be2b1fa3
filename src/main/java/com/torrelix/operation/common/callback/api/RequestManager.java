/*
 * Builds the request body for each server call and passes it to the matching ApiService method,
 * returning the Observable unsubscribed. Most methods start from buildBaseParams, so the stored
 * open_id is sent as openId, and then add their own keys. login starts from an empty map instead,
 * so it sends no openId. Methods that put an openId argument use the same key, so the caller's
 * value replaces the stored one. A single instance, built on the first getInstance call, holds the
 * ApiService proxy made from RetrofitClient's Retrofit instance.
 */
package com.torrelix.operation.common.callback.api;

import com.torrelix.base.baseaction.BaseApplication;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.operation.common.callback.RetrofitClient;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.FilterInfo;
import com.torrelix.operation.common.entities.GisMapResponseObj;
import com.torrelix.operation.common.entities.IDDataInfo;
import com.torrelix.operation.common.entities.LoginInfo;
import com.torrelix.operation.common.entities.SortInfo;
import com.torrelix.operation.common.entities.StationInfo;
import com.torrelix.operation.common.entities.SupplyDataListInfo;
import com.torrelix.operation.common.entities.SupplyDataStateInfo;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class RequestManager extends BaseRequest {

    /**
     * Created once in the constructor and shared by every request method.
     */
    private final ApiService apiService;

    private RequestManager() {
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    /**
     * Holder idiom: the JVM initializes SingletonHolder, and so constructs RequestManager, only on
     * the first getInstance call. Class initialization is thread-safe, so no explicit locking is
     * needed.
     */
    private static final class SingletonHolder {
        private static final RequestManager INSTANCE = new RequestManager();
    }

    public static final RequestManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The map is built fresh instead of from buildBaseParams, so this body carries no openId.
     */
    public Observable<LoginInfo> login(String loginName, String pwd) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", loginName);
        params.put("pwd", pwd);
        // The device token from BaseApplication is sent under the imei key.
        params.put("imei", BaseApplication.getDeviceToken());
        params.put("phoneType", "android");
        return apiService.login(params);
    }

    /**
     * 告警信息工单接口
     */
    public Observable<OrderListResponseInfo<OderWarningObj>> queryAlarmSorts(String openId) {
        Map<String, Object> params = buildBaseParams();
        // put replaces the openId that buildBaseParams read from storage, so the argument is the
        // value sent.
        params.put("openId", openId);
        return apiService.queryAlarmSorts(params);
    }

    public Observable<WarningFilterResponseInfo> queryWarningFilters(String openId) {
        Map<String, Object> params = buildBaseParams();
        params.put("openId", openId);
        return apiService.queryWarningFilters(params);
    }

    public Observable<WarningListRespObj> queryWarningList(String openId, String alarmStatus, List<String> stationIds, List<WarningListResquestObj> filters, int pageSize, int pageIndex) {
        Map<String, Object> params = buildBaseParams();
        // The openId in this body is the stored one from buildBaseParams.
        params.put("stationIds", stationIds);
        // sortMeta carries alarmStatus here, while querySupplyDataList sends its sort code under
        // the same key.
        params.put("sortMeta", alarmStatus);
        params.put("filterConditions", filters);
        // The paging keys are all lowercase, pagesize and pageindex, as in every paged call in
        // this class.
        params.put("pagesize", pageSize);
        params.put("pageindex", pageIndex);
        return apiService.queryWarningList(params);
    }

    /**
     * 告警信息详情
     */
    public Observable<WarningDetailResObj> queryWarningDetail(Long alarmId, String stationId, String equipmentId, int pagesize, int pageindex) {
        Map<String, Object> params = buildBaseParams();
        // alarmId is a boxed Long here, unlike the int taken by querySupplyDataByAlarm.
        params.put("alarmId", alarmId);
        params.put("stationId", stationId);
        params.put("equipmentId", equipmentId);
        params.put("pagesize", pagesize);
        params.put("pageindex", pageindex);
        return apiService.queryWarningDetail(params);
    }

    /**
     * Sends only the base openId, as do querySupplementSorts and querySupplementFilters below.
     */
    public Observable<StationInfo> queryStations() {
        Map<String, Object> params = buildBaseParams();
        return apiService.queryStations(params);
    }

    public Observable<SortInfo> querySupplementSorts() {
        Map<String, Object> params = buildBaseParams();
        return apiService.querySupplementSorts(params);
    }

    public Observable<FilterInfo> querySupplementFilters() {
        Map<String, Object> params = buildBaseParams();
        return apiService.querySupplementFilters(params);
    }

    /**
     * filters is typed List<?>, so any element type the converter can serialize is accepted. The
     * keys match queryWarningList, and the two differ in what sortMeta holds.
     */
    public Observable<SupplyDataListInfo> querySupplyDataList(List<String> stationIds, String sortMeta, List<?> filters, int pageSize, int pageIndex) {
        Map<String, Object> params = buildBaseParams();
        params.put("stationIds", stationIds);
        params.put("sortMeta", sortMeta);
        params.put("filterConditions", filters);
        params.put("pagesize", pageSize);
        params.put("pageindex", pageIndex);
        return apiService.querySupplyDataList(params);
    }

    public Observable<BaseResponseInfo> uploadSupplyData(String dataId, List<?> pictures, String dataValue, String operationCode) {
        Map params = buildBaseParams();
        params.put("dataId", dataId);
        params.put("pictures", pictures);
        params.put("dataValue", dataValue);
        // operationValue is sent as an Integer when StringUtils.isNumeric accepts the code, and as
        // an empty string otherwise. For example, "2" gives 2 and "abc" gives "".
        params.put("operationValue", StringUtils.isNumeric(operationCode) ? Integer.parseInt(operationCode) : "");

        return apiService.uploadSupplyData(params);
    }

    public Observable<SupplyDataStateInfo> querySupplyDataState(String dataId) {
        Map<String, Object> params = buildBaseParams();
        params.put("dataId", dataId);
        return apiService.querySupplyDataState(params);
    }

    public Observable<BaseResponseInfo> logout() {
        Map<String, Object> params = buildBaseParams();
        // The token is read from SpUtils when this method runs. ResponseSubscriber removes that
        // key on code 1011, so this has to be built while the token is still stored.
        params.put("token", SpUtils.getString("token"));
        return apiService.logout(params);
    }

    public Observable<MessageStatusRespObj> updateWarningStatus(String openId, String stationId, Long alarmId, String msgStatus) {
        Map<String, Object> params = buildBaseParams();
        // The argument replaces the stored openId, as in updatePreserveStatus.
        params.put("openId", openId);
        params.put("stationId", stationId);
        params.put("alarmId", alarmId);
        params.put("msgStatus", msgStatus);
        return apiService.updateWarningStatus(params);
    }

    /**
     * alarmId is a primitive int here, so it cannot be null, unlike the Long in
     * updateWarningStatus.
     */
    public Observable<SupplyDataListInfo> querySupplyDataByAlarm(int alarmId, int pagesize, int pageindex) {
        Map<String, Object> params = buildBaseParams();
        params.put("alarmId", alarmId);
        params.put("pagesize", pagesize);
        params.put("pageindex", pageindex);
        return apiService.querySupplyDataByAlarm(params);
    }

    public Observable<GisMapResponseObj> queryPictureUrls(String stationId) {
        Map<String, Object> params = buildBaseParams();
        params.put("stationId", stationId);
        return apiService.queryPictureUrls(params);
    }

    public Observable<IDDataInfo> querySupplyDataId(String dataId) {
        Map<String, Object> params = buildBaseParams();
        params.put("dataId", dataId);
        return apiService.querySupplyDataId(params);
    }

    /**
     * Sends the caller's openId, which replaces the stored one.
     */
    public Observable<PreserveFilterResponseInfo> queryPreserveFilters(String openId) {
        Map<String, Object> params = buildBaseParams();
        params.put("openId", openId);
        return apiService.queryPreserveFilters(params);
    }

    /**
     * 检修信息列表
     */
    public Observable<PreserveListRespObj> queryPreserveList(String openId, List<String> stationIds, List<FilterResquestObj> filters, int pagesize, int pageindex) {
        Map<String, Object> params = buildBaseParams();
        // Uses the same paging and filter keys as querySupplyDataList but sends no sortMeta. Its
        // openId is the stored one from buildBaseParams.
        params.put("stationIds", stationIds);
        params.put("filterConditions", filters);
        params.put("pagesize", pagesize);
        params.put("pageindex", pageindex);

        return apiService.queryPreserveList(params);
    }

    /**
     * 查询检修详情
     */
    public Observable<PreserveDetailRespObj> queryPreserveDetail(Long maintainId, String stationId, String equipmentId) {
        Map<String, Object> params = buildBaseParams();
        // maintainId takes the place that alarmId has in queryWarningDetail, and no paging keys
        // are sent.
        params.put("maintainId", maintainId);
        params.put("stationId", stationId);
        params.put("equipmentId", equipmentId);

        return apiService.queryPreserveDetail(params);
    }

    public Observable<MessageStatusRespObj> updatePreserveStatus(String openId, String stationId, Long maintainId, String msgStatus) {
        Map<String, Object> params = buildBaseParams();
        params.put("openId", openId);
        params.put("stationId", stationId);
        // maintainId takes the place of alarmId in updateWarningStatus; the response type is the
        // same.
        params.put("maintainId", maintainId);
        params.put("msgStatus", msgStatus);
        return apiService.updatePreserveStatus(params);
    }
}
