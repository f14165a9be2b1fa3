/*
 * Handles logout from the me and settings screens. logout reports the server's reply to MeView
 * only while the view is attached, and clearLoginState drops the in-memory token held by
 * ConfigManager. The two are independent calls, and neither invokes the other.
 */
package com.torrelix.me.presenter;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.activity.BaseActivity;
import com.torrelix.common.config.ConfigManager;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.me.api.MeApi;
import com.torrelix.me.view.contract.MeView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的、设置：退出登录
 */
public class MePresenter extends BaseActionPresenter<MeView> {

    /**
     * 通知服务端结束 token 的会话。界面随后就关闭，所以请求不随界面取消，结果在界面还在时交给 onResult
     */
    public void logout(String token, BaseActivity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("openId", PreferenceUtils.getString("open_id"));
        // Unlike the other presenters, no bindToLifecycle is composed here, so the request
        // outlives the screen.
        ServiceFactory.getInstance().create(MeApi.class).logout(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Because the subscription is not lifecycle-bound, this guard is what stops a
                    // reply from reaching a view that has already detached.
                    if (isViewAttached()) {
                        getView().onResult(result);
                    }
                }, throwable -> {
                });
    }

    /**
     * 清除内存里的登录状态（请求头里的 token）
     */
    public void clearLoginState(BaseActivity activity) {
        ConfigManager.getInstance().setToken(null);
    }
}
