/*
 * Holds one Retrofit instance whose service interfaces get Gson-parsed bodies and may return
 * RxJava2 types; create turns such an interface into a callable API. The holder class builds the
 * instance on the first getInstance call, made thread-safe by class initialisation.
 */
package com.torrelix.operation.common.callback;

import com.torrelix.common.config.ConfigManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description: Retrofit实例，请求参数以JSON提交到服务器地址（ConfigManager）ues/app/ 下的接口
 */
public class RetrofitClient {

    /**
     * Ends with '/' so Retrofit resolves relative endpoint paths as children of this segment.
     */
    private static final String HEAD_HOST = "ues/app/";

    private final Retrofit retrofit;

    private RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(ConfigManager.getInstance().getBaseUrl() + HEAD_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static final class SingletonHolder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
