/*
 * Sends the login request from RequestManager on an IO thread, delivers the result on the Android
 * main thread, and ties the stream to the activity's lifecycle through bindToLifecycle. A
 * ResponseSubscriber subclass casts each response to LoginInfo and maps outcomes onto the
 * LifecycleCallback: success to onSuccess, a shown response message to onFinish, and an error to
 * onStart.
 */
package com.torrelix.operation.module.login.model.impl;

import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.LoginInfo;
import com.torrelix.operation.common.callback.ResponseSubscriber;
import com.torrelix.operation.common.callback.api.RequestManager;
import com.torrelix.operation.common.request.callback.LifecycleCallback;
import com.torrelix.operation.module.login.model.LoginModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModelImpl implements LoginModel {

    @Override
    public void login(String phone, String password, BaseActivity activity,
                      final LifecycleCallback callback) {
        RequestManager.getInstance().login(phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ResponseSubscriber(activity) {
                    @Override
                    public void onSuccess(BaseResponseInfo baseResponseInfo) {
                        // The cast assumes the login response is a LoginInfo; any other subtype
                        // throws ClassCastException here.
                        dispatchSuccess((LoginInfo) baseResponseInfo);
                    }

                    @Override
                    public void showResponseMessage(BaseResponseInfo responseInfo) {
                        dispatchMessage((LoginInfo) responseInfo);
                    }

                    public void dispatchSuccess(LoginInfo info) {
                        callback.onSuccess(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the callback's onStart, which in
                        // LoginPresenter hides the progress dialog.
                        super.onError(e);
                        callback.onStart();
                    }

                    public void dispatchMessage(LoginInfo info) {
                        // Lets the base subscriber show the message before onFinish, which
                        // LoginPresenter uses to hide the progress dialog.
                        super.showResponseMessage(info);
                        callback.onFinish();
                    }

                });

    }
}
