/*
 * Model contract for login: submit a phone and password, bound to an activity, reporting through a
 * LifecycleCallback.
 */
package com.torrelix.operation.module.login.model;

import com.torrelix.operation.common.basemvp.model.BaseModel;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.request.callback.LifecycleCallback;

public interface LoginModel extends BaseModel {

    void login(String phone, String password, BaseActivity activity, LifecycleCallback callback);
}
