/*
 * Runs the login screen at route /login/home: a phone field, a password field, two clear icons, an
 * eye icon and a login button that stays disabled until both fields hold text. Text watchers and
 * focus listeners keep the clear icons from showing together and keep the button's look in step
 * with its enabled state. A login tap hands the phone, password and activity to LoginPresenter,
 * which answers through showMessage or onLoginSuccess. On success the returned user data goes into
 * ConfigManager and preferences, then the main screen opens and this activity finishes.
 */
package com.torrelix.login.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.activity.BaseActionActivity;
import com.torrelix.common.config.ConfigManager;
import com.torrelix.common.utils.DeviceUtils;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.login.R;
import com.torrelix.login.R2;
import com.torrelix.login.bean.UserInfo;
import com.torrelix.login.ui.presenter.LoginPresenter;
import com.torrelix.login.ui.view.LoginView;
import com.umeng.analytics.MobclickAgent;

@Route(path = "/login/home")
public class LoginActivity extends BaseActionActivity implements LoginView {

    /**
     * These fields are set by LoginActivity_ViewBinding when the layout is bound, so they are null
     * before binding and after unbind.
     */
    @BindView(R2.id.iv_delete_pwd_input)
    ImageView deletePwdInputIv;
    @BindView(R2.id.iv_delete_input)
    ImageView deleteInputIV;
    @BindView(R2.id.et_forget_phone_input)
    EditText phoneInputEt;
    @BindView(R2.id.et_password_input)
    EditText passwordInputEt;
    @BindView(R2.id.btn_login)
    Button loginBtn;
    @BindView(R2.id.iv_forget_eye)
    ImageView forgetEyeIv;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initListener() {
        super.initListener();
        setupInputListeners(phoneInputEt, passwordInputEt, loginBtn, deleteInputIV, deletePwdInputIv);
        setupPasswordToggle(forgetEyeIv, passwordInputEt);
    }

    @Override
    protected BaseActionPresenter createPresenter() {
        return providePresenter();
    }

    /**
     * 初始化presenter
     *
     * @return
     */
    protected LoginPresenter providePresenter() {
        return new LoginPresenter();
    }

    /**
     * 接口回调
     *
     * @param message
     */
    @Override
    public void showMessage(String message) {
        // Presenter messages appear as a toast through ToastUtils2.
        ToastUtils2.show(message);
    }

    /**
     * 登入成功后保存数据
     *
     * @param data
     * @param <E>
     */
    @Override
    public <E> void onLoginSuccess(E data) {
        // data must be a UserInfo; any other type throws ClassCastException here, before anything
        // is saved.
        UserInfo userInfo = (UserInfo) data;
        // The token goes both to the in-memory ConfigManager and to preferences under "token",
        // which SettingActivity reads back at logout.
        ConfigManager.getInstance().setToken(userInfo.getToken());
        PreferenceUtils.put("token", userInfo.getToken());
        Log.i("TAG", "loginSuccessful:token saved");
        PreferenceUtils.put("open_id", userInfo.getOpenId());// openid
        PreferenceUtils.put("userName", userInfo.getUserName());
        PreferenceUtils.put("userNo", userInfo.getUserNo());
        PreferenceUtils.put("roleName", userInfo.getRoleName()); //当前登录人角色
        PreferenceUtils.put("operationRoleName", userInfo.getUesTags()); //厂商角色
        PreferenceUtils.put("role_ues", userInfo.isUes());  //运维角色
        PreferenceUtils.put("role_pvs", userInfo.isPvs());  //运行优化角色
        PreferenceUtils.put("entName", userInfo.getCompanyName()); // 企业名称
        // go_type is reset to 0 on every successful login.
        PreferenceUtils.put("go_type", 0);
        // Opens /main/home, then finish removes the login screen so Back does not return to it.
        ARouter.getInstance().build("/main/home").navigation();
        finish();
    }

    @OnClick({R2.id.btn_login, R2.id.iv_delete_input, R2.id.iv_delete_pwd_input})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login) {
            MobclickAgent.onEvent(this, "Yunwei_login");// 友盟事件记录
            // The presenter is called only when DeviceUtils.isClickAllowed permits, while the
            // analytics event above is recorded on every tap.
            if (DeviceUtils.isClickAllowed())
                ((LoginPresenter) presenter).login(DeviceUtils.getText(phoneInputEt), DeviceUtils.getText(passwordInputEt), getActiveActivity());
        } else if (view.getId() == R.id.iv_delete_input) {
            // The phone clear icon empties the field, which fires the phone watcher and so
            // disables the login button.
            phoneInputEt.setText("");
        } else if (view.getId() == R.id.iv_delete_pwd_input) {
            passwordInputEt.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //EditText 的焦点获取监听
    private void setupInputListeners(EditText phone, EditText password, final Button loginBtn, final ImageView deleteInput, final ImageView deletePwd) {

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text in the phone field shows its own clear icon and always hides the password
                // one, so at most one clear icon is visible.
                if (!TextUtils.isEmpty(DeviceUtils.getText(phone))) {
                    deleteInput.setVisibility(View.VISIBLE);
                    deletePwd.setVisibility(View.INVISIBLE);
                } else {
                    deleteInput.setVisibility(View.INVISIBLE);
                    deletePwd.setVisibility(View.INVISIBLE);
                }

                // The button is enabled only when both fields are non-empty: phone "138" with an
                // empty password gives a disabled button with the off drawable. The text color is
                // white in both branches.
                if (!TextUtils.isEmpty(DeviceUtils.getText(phone)) && !TextUtils.isEmpty(DeviceUtils.getText(password))) {
                    LoginActivity.this.loginBtn.setEnabled(true);
                    loginBtn.setBackgroundResource(R.drawable.shape_login_btn_on);
                    loginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
                } else {
                    LoginActivity.this.loginBtn.setEnabled(false);
                    loginBtn.setBackgroundResource(R.drawable.shape_login_btn_off);
                    loginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Mirrors the phone watcher: password text shows the password clear icon and hides
                // the phone one.
                if (!TextUtils.isEmpty(DeviceUtils.getText(password))) {
                    deletePwd.setVisibility(View.VISIBLE);
                    deleteInput.setVisibility(View.INVISIBLE);
                } else {
                    deletePwd.setVisibility(View.INVISIBLE);
                    deleteInput.setVisibility(View.INVISIBLE);
                }

                // Same enable rule as the phone watcher, so the button state is right whichever
                // field changes last.
                if (!TextUtils.isEmpty(DeviceUtils.getText(phone)) && !TextUtils.isEmpty(DeviceUtils.getText(password))) {
                    LoginActivity.this.loginBtn.setEnabled(true);
                    loginBtn.setBackgroundResource(R.drawable.shape_login_btn_on);
                    loginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
                } else {
                    LoginActivity.this.loginBtn.setEnabled(false);
                    loginBtn.setBackgroundResource(R.drawable.shape_login_btn_off);
                    loginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        phone.setOnFocusChangeListener((view, focus) -> {
            // Gaining or losing phone focus always hides the password clear icon; the phone one
            // shows only if the field already has text.
            deletePwd.setVisibility(View.INVISIBLE);
            if (focus) {
                if (!TextUtils.isEmpty(DeviceUtils.getText(phone)))
                    deleteInput.setVisibility(View.VISIBLE);
            } else {
                deletePwd.setVisibility(View.INVISIBLE);
                deleteInput.setVisibility(View.INVISIBLE);
            }
        });

        password.setOnFocusChangeListener((view, focus) -> {
            // Focus on the password field hides the phone clear icon and shows its own only when
            // there is text; losing focus hides both.
            if (focus) {
                deleteInput.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(DeviceUtils.getText(password)))
                    deletePwd.setVisibility(View.VISIBLE);
            } else {
                deletePwd.setVisibility(View.INVISIBLE);
                deleteInput.setVisibility(View.INVISIBLE);
            }
        });
    }

    //可见,隐藏密码
    private void setupPasswordToggle(ImageView forgetEye, EditText forgetPwd) {
        forgetEye.setOnClickListener(v -> {
            // The tag records whether the password is shown. It starts null, which counts as
            // hidden, so the first tap reveals the password.
            Boolean isShowingPsd = (Boolean) forgetPwd.getTag();
            String pwdString = forgetPwd.getText().toString().trim();
            int len = 0;

            // len stays 0 for an empty field; for "abc" it is 3.
            if (!TextUtils.isEmpty(pwdString))
                len = pwdString.length();

            // Shown switches to the masked password type with the closed-eye icon; hidden switches
            // to the visible-password type with the open-eye icon.
            if (isShowingPsd != null && isShowingPsd) {
                forgetEye.setImageResource(R.mipmap.icon_login_off_eye);
                forgetPwd.setTag(false);
                forgetPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                forgetEye.setImageResource(R.mipmap.icon_login_open_eye);
                forgetPwd.setTag(true);
                forgetPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // After the input type changes, the cursor is placed at len, for example after the
            // third character of "abc".
            forgetPwd.setSelection(len);
        });
    }
}
