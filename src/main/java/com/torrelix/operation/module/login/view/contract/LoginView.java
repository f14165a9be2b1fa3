/*
 * Contract the login presenter calls on its screen: login result, message, progress dialog and
 * login button state.
 */
package com.torrelix.operation.module.login.view.contract;

import com.torrelix.operation.common.basemvp.view.contract.BaseView;

public interface LoginView extends BaseView {

    <E> void showLoginResult(E info);

    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void enableLoginButton();

    void disableLoginButton();

}
