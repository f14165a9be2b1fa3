/*
 * Runs the settings screen. It shows the cache size and app version, and its rows clear the cache,
 * open AboutActivity, start a manual update check or ask to confirm logout. Cache clearing runs on
 * an IO thread, and the size label is refreshed on the main thread once the clear has run. Logout
 * sends the stored token to MePresenter, clears the saved login state and all preferences, opens
 * the login route and finishes the activities held by AppManager.
 */
package com.torrelix.me.view.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.activity.BaseActionActivity;
import com.torrelix.base.customview.ConfirmDialog;
import com.torrelix.common.utils.AppManager;
import com.torrelix.common.utils.IntentUtils;
import com.torrelix.common.utils.DeviceUtils;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.me.R;
import com.torrelix.me.R2;
import com.torrelix.me.presenter.MePresenter;
import com.torrelix.me.utils.CacheUtils;
import com.torrelix.me.view.contract.MeView;
import com.torrelix.operation.common.util.AppInfo;
import com.torrelix.update.UpdateChecker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends BaseActionActivity implements MeView {
    @BindView(R2.id.rl_setting_clear_cache)
    RelativeLayout settingClearCacheRl;// 清理缓存
    @BindView(R2.id.rl_setting_about_me)
    RelativeLayout settingAboutMeRl;// 关于我们
    @BindView(R2.id.tv_me_clear_cache_num)
    TextView meClearCacheNumTv;// 清理缓存大小
    @BindView(R2.id.tv_setting_version)
    TextView tvSettingVersion;// 当前版本号
    /**
     * Kept as a field so onDestroy can close it if it is still open; each logout tap replaces it
     * with a new dialog.
     */
    private ConfirmDialog logoutDialog;//退出登录的dialog

    @Override
    protected BaseActionPresenter createPresenter() {
        return createMePresenter();
    }

    protected MePresenter createMePresenter() {
        return new MePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitle(getResources().getString(R.string.setting_name));
        setToolbarScrollable(false);
        // The size label is read once here and changes again only after a clear.
        meClearCacheNumTv.setText(CacheUtils.getCacheSize(getActiveActivity()));
        // The version label is the version name from AppInfo with "V " in front.
        tvSettingVersion.setText("V " + AppInfo.getInstance(this).getVersionName());
    }

    @SuppressLint("CheckResult")
    @OnClick({R2.id.rl_setting_clear_cache, R2.id.rl_setting_about_me, R2.id.btn_quit_login, R2.id.rl_check_version})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_setting_clear_cache) {
            // Clearing starts only when DeviceUtils.isClickAllowed permits, so quick repeat taps
            // do not queue several clears.
            if (DeviceUtils.isClickAllowed()) {
                // The toast and the size label follow the clear, once it has run.
                Observable.create(emitter -> {
                    // This runs on Schedulers.io; the single value emitted only signals that the
                    // clear has run, and its content is never read.
                    CacheUtils.clearCache(getActiveActivity());
                    emitter.onNext(true);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    ToastUtils2.show("缓存清除");
                    meClearCacheNumTv.setText(CacheUtils.getCacheSize(getActiveActivity()));
                });
            }
        } else if (view.getId() == R.id.rl_setting_about_me) {
            IntentUtils.startActivity(this, AboutActivity.class);
        } else if (view.getId() == R.id.btn_quit_login) {
            showLogoutDialog();
        } else if (view.getId() == R.id.rl_check_version) {
            UpdateChecker.with(this).setManual(true).check();
        }
    }

    //退出登录
    private void showLogoutDialog() {
        logoutDialog = new ConfirmDialog(getActiveActivity());
        logoutDialog.show();
        logoutDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The token is read before PreferenceUtils.clear below, which would otherwise
                // remove it; it is the value LoginActivity stored under "token".
                String token = PreferenceUtils.getString("token");
                ((MePresenter) presenter).logout(token, getActiveActivity());
                ((MePresenter) presenter).clearLoginState(getActiveActivity());
                PreferenceUtils.clear();
                // The login route opens before the dialog is dismissed and AppManager finishes its
                // activities.
                ARouter.getInstance().build("/login/home").navigation();
                logoutDialog.dismiss();
                AppManager.getInstance().finishAllActivity();
            }

            @Override
            public void onCancel() {
                logoutDialog.dismiss();
            }
        });
    }

    @Override
    public <E> void onResult(E data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only after a logout tap, hence the null check; one still open is
        // closed along with this activity.
        if (logoutDialog != null) {
            logoutDialog.dismiss();
            logoutDialog.cancel();
        }
    }
}
