/*
 * Builds Retrofit service proxies for the app's HTTP API and checks every reply for an
 * expired-token code. create reads the base URL from ConfigManager on each call and rebuilds the
 * shared Retrofit when the URL has changed. The OkHttp client's interceptor reads the token from
 * ConfigManager at request time, so a new token takes effect without a rebuild. After each
 * response the interceptor peeks at the JSON body and, when the code is 1011, posts the reply's
 * msg under the EventBus tag token_invalid.
 */
package com.torrelix.common.net;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrelix.common.config.ConfigManager;

import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求工厂：create(接口) 得到 Retrofit 代理，请求结果为 RxJava2 的 Observable，JSON 用 Gson 解析。
 * 地址取 ConfigManager 的 baseUrl；登录后 ConfigManager 里的 token 放在请求头 token 里。
 * 服务端返回 code 1011（token 失效）时发出 EventBus 事件 "token_invalid"，由 BaseActivity 退出登录。
 */
public class ServiceFactory {

    /**
     * token 已失效
     */
    public static final int CODE_TOKEN_INVALID = 1011;

    private Retrofit retrofit;
    private String baseUrl;

    private ServiceFactory() {
    }

    private static class ServiceFactoryHolder {
        private final static ServiceFactory INSTANCE = new ServiceFactory();
    }

    public static ServiceFactory getInstance() {
        return ServiceFactoryHolder.INSTANCE;
    }

    /**
     * baseUrl 改变后（比如切换服务器）重新创建 Retrofit
     */
    public synchronized <T> T create(Class<T> service) {
        String url = ConfigManager.getInstance().getBaseUrl();
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(createClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    private OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    String token = ConfigManager.getInstance().getToken();
                    // The header is set per request, so a null or empty token just sends no
                    // header.
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                    // The check runs on the real response after proceed, and the unmodified
                    // response is returned to the caller.
                    Response response = chain.proceed(builder.build());
                    checkTokenInvalid(response);
                    return response;
                })
                .build();
    }

    /**
     * 读取响应（不消费 body），code 为 1011 时通知界面 token 已失效
     */
    private void checkTokenInvalid(Response response) throws IOException {
        if (response.body() == null) {
            return;
        }
        // peekBody copies up to 1 MiB without consuming the stream, so the Gson converter can
        // still read the full body later; a larger body is checked on its first 1 MiB only.
        String body = response.peekBody(1024 * 1024).string();
        JsonElement json;
        // Non-JSON bodies make the parser throw a runtime exception; such replies skip the check
        // instead of failing the request.
        try {
            json = new JsonParser().parse(body);
        } catch (RuntimeException e) {
            return;
        }
        if (!json.isJsonObject()) {
            return;
        }
        JsonObject result = json.getAsJsonObject();
        JsonElement code = result.get("code");
        // The code must be a JSON number: a string "1011" does not match.
        if (code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber()
                && code.getAsInt() == CODE_TOKEN_INVALID) {
            JsonElement msg = result.get("msg");
            // The message becomes the event payload, or an empty string when msg is absent or JSON
            // null. The post runs on whichever thread is executing the call, not necessarily the
            // main thread.
            EventBus.getDefault().post(msg == null || msg.isJsonNull() ? "" : msg.getAsString(), "token_invalid");
        }
    }
}
