/*
 * Login screen activity: it hands its bound views to LoginPresenter in initView, forwards taps on
 * the login button and clear icons, and implements LoginView for the presenter's callbacks. A
 * successful login saves the returned user fields through SpUtils, opens IHomeActivity and closes
 * this screen. One ProgressDialog field holds the dialog created by showProgress, which
 * hideProgress and onDestroy dismiss.
 */
package com.torrelix.operation.module.login.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.operation.R;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.activity.BaseMvpActivity;
import com.torrelix.operation.common.entities.LoginInfo;
import com.torrelix.operation.common.util.AppUtils;
import com.torrelix.operation.common.util.ProgressDialog;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.common.util.ToastUtils;
import com.torrelix.operation.module.login.presenter.LoginPresenter;
import com.torrelix.operation.module.login.view.contract.LoginView;
import com.torrelix.operation.module.rootui.view.IHomeActivity;

/**
 * <p>
 * 登录页面
 */

public class LoginActivity extends BaseMvpActivity implements LoginView {

    /**
     * These fields are set by LoginActivity_ViewBinding from the layout ids and set back to null
     * by its unbind.
     */
    @BindView(R.id.et_forget_phone_input)
    EditText mPhoneInput;
    @BindView(R.id.et_password_input)
    EditText mPasswordInput;
    @BindView(R.id.btn_login)
    Button mLoginBtn;
    @BindView(R.id.iv_delete_input)
    ImageView deleteInputIV;
    @BindView(R.id.iv_delete_pwd_input)
    ImageView deletePwdInputIv;
    @BindView(R.id.iv_forget_eye)
    ImageView mForgetEye;
    /**
     * Replaced on each showProgress call, so hideProgress dismisses only the latest dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        ((LoginPresenter) presenter)
                .bindInputWatchers(mPhoneInput, mPasswordInput, mLoginBtn, deleteInputIV, deletePwdInputIv);
        ((LoginPresenter) presenter).bindPasswordToggle(mForgetEye, mPasswordInput);
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToastSafely(message);
    }

    @Override
    public <E> void showLoginResult(E info) {
        LoginInfo loginInfo = (LoginInfo) info;
        SpUtils.putString("token", loginInfo.getToken());
        SpUtils.putString("open_id", loginInfo.getOpenId());
        SpUtils.putString("userName", loginInfo.getUserName());
        SpUtils.putStringList("tags", loginInfo.getTags());
        SpUtils.putString("companyName", loginInfo.getCompanyName());
        SpUtils.putString("imgUrl", loginInfo.getImgUrl());
        SpUtils.putStringList("tags", loginInfo.getTags());
        SpUtils.putInt("go_type",0);
        // The values are saved before navigation; finish removes the login screen, so going back
        // does not return to it.
        startActivity(IHomeActivity.class);
        finish();
    }

    @Override
    public void showProgress() {
        // A new dialog is created on every call, styled with loginProgressDialog.
        progressDialog = new ProgressDialog(getCurrentActivity(), R.style.loginProgressDialog);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Requires showProgress to have run first, since progressDialog is null until then.
        progressDialog.dismiss();
    }

    @Override
    public void enableLoginButton() {
        mLoginBtn.setEnabled(true);
    }

    @Override
    public void disableLoginButton() {
        mLoginBtn.setEnabled(false);
    }

    @OnClick({R.id.iv_delete_input, R.id.iv_delete_pwd_input, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Login runs only when AppUtils.isNotFastClick allows it, on top of the click
                // debounce in the binding; the trimmed phone and password go to the presenter.
                if (AppUtils.isNotFastClick()) {
                    ((LoginPresenter) presenter).login(AppUtils.getTrimmedText(mPhoneInput),
                            AppUtils.getTrimmedText(mPasswordInput), getCurrentActivity());
                }
                break;
            case R.id.iv_delete_input:
                // Clearing the text fires the presenter's TextWatcher, which hides this icon and
                // disables the login button.
                mPhoneInput.setText("");
                break;
            case R.id.iv_delete_pwd_input:
                // Same for the password field: its watcher hides the icon and disables the button.
                mPasswordInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where showProgress never ran; dismiss and cancel close a dialog still
        // open when the activity is destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }

    }
}
