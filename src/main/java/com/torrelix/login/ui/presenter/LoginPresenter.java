/*
 * Builds the login request and delivers its result to LoginView. The network call runs on the io
 * scheduler, and its result comes back on the main thread, where it becomes either onLoginSuccess
 * or a message.
 */
package com.torrelix.login.ui.presenter;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.BaseApplication;
import com.torrelix.base.baseaction.activity.BaseActivity;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.login.api.LoginApi;
import com.torrelix.login.ui.view.LoginView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录
 */
public class LoginPresenter extends BaseActionPresenter<LoginView> {

    /**
     * 登录成功回调 onLoginSuccess(UserInfo)，失败时显示服务端返回的信息
     */
    public void login(String phone, String pwd, BaseActivity activity) {
        // The body carries the four keys named in LoginApi; imei comes from BaseApplication's
        // device token, and phoneType is always the literal android.
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", phone);
        params.put("pwd", pwd);
        params.put("imei", BaseApplication.getDeviceToken());
        params.put("phoneType", "android");
        // bindToLifecycle ends the subscription when the activity's lifecycle ends, so a late
        // response does not reach a destroyed screen. Any throwable, whether a network or parsing
        // error, shows the same fixed text, while a reply that arrives but is unsuccessful shows
        // the server's own msg.
        ServiceFactory.getInstance().create(LoginApi.class).login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(userInfo -> {
                    if (userInfo.isSuccess()) {
                        getView().onLoginSuccess(userInfo);
                    } else {
                        getView().showMessage(userInfo.getMsg());
                    }
                }, throwable -> getView().showMessage("网络开小差了！"));
    }
}
