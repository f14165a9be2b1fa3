/*
 * Drives the login screen: it builds the login model, starts a login request and turns the
 * callback results into view calls, and wires listeners on the phone and password fields. Progress
 * is shown before the request and hidden by whichever of onStart, onFinish or onSuccess the model
 * calls. The input watchers keep the clear icons and the login button in step with whether both
 * fields hold text. The eye toggle flips the password field between masked and visible.
 */
package com.torrelix.operation.module.login.presenter;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.torrelix.operation.R;
import com.torrelix.operation.common.basemvp.model.BaseModel;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.LoginInfo;
import com.torrelix.operation.common.request.callback.LifecycleCallback;
import com.torrelix.operation.common.request.callback.ResponseDispatcher;
import com.torrelix.operation.common.util.AppUtils;
import com.torrelix.operation.module.login.model.LoginModel;
import com.torrelix.operation.module.login.model.impl.LoginModelImpl;
import com.torrelix.operation.module.login.view.contract.LoginView;

public class LoginPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        // Goes through the protected newModel, so a subclass that overrides it supplies a
        // different LoginModel.
        return newModel();
    }


    public void bindPasswordToggle(final ImageView eyeView, final EditText passwordInput) {
        eyeView.setOnClickListener(v -> {
            // The field's tag holds the current visibility as a Boolean; a null tag counts as
            // hidden, so the first click reveals the password.
            Boolean visible = (Boolean) passwordInput.getTag();
            String passwordValue = passwordInput.getText().toString().trim();
            int passwordValueLength = 0;
            if (!TextUtils.isEmpty(passwordValue)) {
                passwordValueLength = passwordValue.length();
            }
            if (visible != null && visible) {
                // Currently visible: switch back to masked text and show the closed-eye icon.
                eyeView.setImageResource(R.mipmap.icon_login_off_eye);
                passwordInput.setTag(false);
                passwordInput.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                // Hidden or no tag yet: add the visible-password variation and show the open-eye
                // icon.
                eyeView.setImageResource(R.mipmap.icon_login_open_eye);
                passwordInput.setTag(true);
                passwordInput.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Restores the cursor after the input type change, at the trimmed length; with "abc  "
            // that is 3, before the two trailing spaces.
            passwordInput.setSelection(passwordValueLength);

        });


    }

    protected LoginModel newModel() {
        return new LoginModelImpl();
    }

    /**
     * Shows progress first; each of onStart, onFinish and onSuccess hides it again, so the model
     * has to call one of them for the dialog to close.
     */
    public void login(String account, String password, BaseActivity activity) {
        ((LoginView) view).showProgress();

        ((LoginModel) model).login(account, password, activity, new LifecycleCallback() {
            @Override
            public void onStart() {
                ((LoginView) view).hideProgress();
            }

            @Override
            public void onFinish() {
                ((LoginView) view).hideProgress();
            }

            @Override
            public void onSuccess(BaseResponseInfo baseResponseInfo) {
                ((LoginView) view).hideProgress();
                // Progress is hidden before the LoginInfo reaches the view, which in LoginActivity
                // stores it and navigates away; its getMsg text is then shown.
                LoginInfo loginInfo = (LoginInfo) baseResponseInfo;
                ((LoginView) view).showLoginResult(loginInfo);
                ((LoginView) view).showMessage(loginInfo.getMsg());
            }

            @Override
            public void showResponseMessage(BaseResponseInfo responseInfo) {
                ResponseDispatcher.dispatch(this, responseInfo);

            }
        });

    }

    /**
     * Attaches text watchers and focus listeners so that at most one clear icon is visible, only
     * for the field in use, and the login button is enabled only while both fields are non-empty.
     */
    public void bindInputWatchers(EditText phoneInput, EditText passwordInput, Button loginButton, ImageView
            phoneDelete, ImageView passwordDelete) {
        /**
         * 电话号码输入框
         * 编辑框的输入事件
         */
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in the phone field always hides the password clear icon; the phone clear
                // icon shows only while the phone text is non-empty.
                if (!TextUtils.isEmpty(AppUtils.getTrimmedText(phoneInput))) {
                    phoneDelete.setVisibility(View.VISIBLE);
                    passwordDelete.setVisibility(View.GONE);
                } else {
                    phoneDelete.setVisibility(View.GONE);
                    passwordDelete.setVisibility(View.GONE);
                }

                // Both fields are checked on every change to either one; the button is enabled
                // through the view and restyled here directly, so the two must be kept in step.
                if (!TextUtils.isEmpty(AppUtils.getTrimmedText(phoneInput)) && !TextUtils.isEmpty(AppUtils
                        .getTrimmedText(
                                passwordInput))) {
                    ((LoginView) view).enableLoginButton();
                    loginButton.setBackgroundResource(R.drawable.shape_login_btn_on);
                    loginButton.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    ((LoginView) view).disableLoginButton();
                    loginButton.setBackgroundResource(R.drawable.shape_login_btn_off);
                    loginButton.setTextColor(Color.parseColor("#BBBBBB"));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the phone watcher: the password clear icon shows only while the
                // password is non-empty, and the phone icon is hidden.
                if (!TextUtils.isEmpty(AppUtils.getTrimmedText(passwordInput))) {
                    passwordDelete.setVisibility(View.VISIBLE);
                    phoneDelete.setVisibility(View.GONE);
                } else {
                    passwordDelete.setVisibility(View.GONE);
                    phoneDelete.setVisibility(View.GONE);
                }

                // Same enable rule as the phone watcher, repeated so that a change in either field
                // updates the button.
                if (!TextUtils.isEmpty(AppUtils.getTrimmedText(phoneInput)) && !TextUtils.isEmpty(AppUtils
                        .getTrimmedText(
                                passwordInput))) {
                    ((LoginView) view).enableLoginButton();
                    loginButton.setBackgroundResource(R.drawable.shape_login_btn_on);
                    loginButton.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    ((LoginView) view).disableLoginButton();
                    loginButton.setBackgroundResource(R.drawable.shape_login_btn_off);
                    loginButton.setTextColor(Color.parseColor("#BBBBBB"));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        /**
         * 焦点事件
         */
        phoneInput.setOnFocusChangeListener((v, hasFocus) -> {
            // The password clear icon is hidden both on gaining and on losing focus.
            passwordDelete.setVisibility(View.GONE);
            if (hasFocus) {
                // On focus the phone clear icon reappears only if the field already has text.
                if (!TextUtils.isEmpty(AppUtils.getTrimmedText(phoneInput))) {
                    phoneDelete.setVisibility(View.VISIBLE);
                }
            } else {
                passwordDelete.setVisibility(View.GONE);
                phoneDelete.setVisibility(View.GONE);
            }
        });
        passwordInput.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus hides the phone icon and shows the password icon only if the password
            // has text; losing focus hides both.
            if (hasFocus) {
                phoneDelete.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(AppUtils.getTrimmedText(passwordInput))) {
                    passwordDelete.setVisibility(View.VISIBLE);
                }
            } else {
                passwordDelete.setVisibility(View.GONE);
                phoneDelete.setVisibility(View.GONE);
            }
        });
    }
}
