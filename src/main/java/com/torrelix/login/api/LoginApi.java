package com.torrelix.login.api;

import com.torrelix.login.bean.UserInfo;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录接口
 */
public interface LoginApi {

    /**
     * 登录：loginName、pwd、imei、phoneType
     */
    @POST("ues/app/v2/index/login")
    Observable<UserInfo> login(@Body Map<String, Object> params);
}
