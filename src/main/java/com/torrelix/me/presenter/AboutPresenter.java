/*
 * Fetches the about text for the user whose openId is stored under the preference key open_id and
 * passes it to AboutView. Network work runs on io and results come back on the main thread. The
 * subscription is tied to the activity's lifecycle.
 */
package com.torrelix.me.presenter;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.activity.BaseActivity;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.me.api.MeApi;
import com.torrelix.me.view.contract.AboutView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 关于我们
 */
public class AboutPresenter extends BaseActionPresenter<AboutView> {

    /**
     * 服务端的介绍文本（HTML）交给 showAbout，失败时提示
     */
    public void requestAbout(BaseActivity activity) {
        // openId is read from preferences at call time, so it must have been saved before this
        // screen asks.
        Map<String, Object> params = new HashMap<>();
        params.put("openId", PreferenceUtils.getString("open_id"));
        ServiceFactory.getInstance().create(MeApi.class).requestAbout(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(result -> {
                    // Only the success branch touches the view. A server-reported failure and a
                    // thrown error both go to a toast, so the view is not needed for either of
                    // those paths.
                    if (result.isSuccess()) {
                        getView().showAbout(result.getData());
                    } else {
                        ToastUtils2.show(result.getMsg());
                    }
                }, throwable -> ToastUtils2.show("网络开小差了！"));
    }
}
