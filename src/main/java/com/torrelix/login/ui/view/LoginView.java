package com.torrelix.login.ui.view;

import com.torrelix.base.baseaction.view.BaseActionView;

/**
 * 登录界面
 */
public interface LoginView extends BaseActionView {

    /**
     * 登录成功，data 为 UserInfo
     */
    <E> void onLoginSuccess(E data);

    /**
     * 提示信息（登录失败等）
     */
    void showMessage(String message);
}
