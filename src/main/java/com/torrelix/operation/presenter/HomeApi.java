/*
 * Retrofit interface for the operation home endpoints. Each call posts a map as the request body
 * and returns an RxJava Observable, which the presenters subscribe to.
 */
package com.torrelix.operation.presenter;

import com.torrelix.base.bean.BaseDataBean;
import com.torrelix.operation.bean.ComprehensiveInfo;
import com.torrelix.operation.bean.MessageIconObj;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 首页接口
 */
public interface HomeApi {

    /**
     * Relative path prefix with no leading slash, so Retrofit appends each endpoint to the base
     * URL path instead of replacing that path.
     */
    String HEAD_HOST = "ues/app/home/";

    //综合能源站首页：告警、维护总数和每个电站的告警、补充数据、设备维护
    @POST(HEAD_HOST + "requestData")
    Observable<ComprehensiveInfo> requestData(@Body Map<String, Object> params);

    //消息红点：openId、token、hasPhotovoltaicTab、hasOperationTab
    @POST(HEAD_HOST + "getUpdateMessageIcons")
    Observable<BaseDataBean<MessageIconObj>> getUpdateMessageIcons(@Body Map<String, Object> params);
}
