/*
 * Settings screen that shows the app version and the current cache size, clears the cache on tap
 * and opens the about screen. Views are bound by MeSettingActivity_ViewBinding, and clicks arrive
 * through onClick.
 */
package com.torrelix.operation.module.me.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.operation.R;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.util.AppInfo;
import com.torrelix.operation.common.util.CacheUtils;
import com.torrelix.operation.common.util.ToastUtils;

public class MeSettingActivity extends BaseActivity {


    @BindView(R.id.rl_me_clear_cache)
    RelativeLayout rl_me_clear_cache;
    @BindView(R.id.rl_me_about_we)
    RelativeLayout rl_me_about_we;
    @BindView(R.id.tv_me_clear_cache_num)
    TextView cacheNumTv;
    @BindView(R.id.tv_me_introduce_version)
    TextView tv_me_introduce_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_setting;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        // This override does not call super.initView().
        setTitle(getString(R.string.me_setting));
        // For a version name of 1.2.0 the label reads "V 1.2.0".
        tv_me_introduce_version.setText("V " + AppInfo.getInstance(getCurrentActivity())
                .getVersionName());
        // The size string from CacheUtils is shown as is.
        cacheNumTv.setText(CacheUtils.getTotalCacheSize(getCurrentActivity()));
    }

    @OnClick({R.id.rl_me_clear_cache, R.id.rl_me_about_we})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_me_clear_cache:
                // A tap that isNotFastClick rejects does nothing at all, not even the toast.
                if (com.torrelix.operation.common.util.AppUtils.isNotFastClick()) {
                    CacheUtils.clearCache(getCurrentActivity());
                    ToastUtils.showCustomToast("缓存清除");
                    // The size is read again after clearing, so the row shows what remains.
                    cacheNumTv.setText(CacheUtils.getTotalCacheSize(getCurrentActivity()));
                }
                break;
            case R.id.rl_me_about_we:
                // Opens AboutOurActivity through the base startActivity helper, which takes a
                // class.
                startActivity(AboutOurActivity.class);
                break;
        }
    }

}
