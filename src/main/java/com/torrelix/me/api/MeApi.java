package com.torrelix.me.api;

import com.torrelix.base.bean.BaseDataBean;
import com.torrelix.common.bean.ResponseResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 我的：关于我们、退出登录
 */
public interface MeApi {

    /**
     * 关于我们（HTML 文本）
     */
    @POST("ues/app/user/about")
    Observable<BaseDataBean<String>> requestAbout(@Body Map<String, Object> params);

    /**
     * 退出登录：token、openId
     */
    @POST("ues/app/v2/index/logout")
    Observable<ResponseResult> logout(@Body Map<String, Object> params);
}
