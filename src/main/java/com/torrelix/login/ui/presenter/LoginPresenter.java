package com.torrelix.login.ui.presenter;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.activity.BaseActivity;
import com.torrelix.login.ui.view.LoginView;

/**
 * 登录
 */
public class LoginPresenter extends BaseActionPresenter<LoginView> {

    public void login(String phone, String pwd, BaseActivity activity) {
    }
}
