/*
 * Launch screen that waits 500 ms and then opens either MainActivity or LoginActivity, finishing
 * itself in both cases. onCreate sets the status bar colour and schedules one delayed message, and
 * the Handler callback maps that message's what code to a navigation method.
 */
package com.torrelix.operation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.torrelix.base.utils.RoleUtils;
import com.torrelix.common.utils.ActivityHelper;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.login.ui.activity.LoginActivity;

public class SplashActivity extends AppCompatActivity {
    public SplashActivity activity;
    /**
     * what codes for the delayed messages; the two values only need to differ from each other.
     */
    private final int loginMsgWhat = 2;

    private final int mainMsgWhat = 3;
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case loginMsgWhat:
                navigateToLogin();
                break;
            case mainMsgWhat:
                navigateToMain();
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing by
        // default.
        return false;
    });

    protected void navigateToLogin() {
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
    }

    protected void navigateToMain() {
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setStatusBarColor();
        scheduleNavigation();
    }

    private void setStatusBarColor() {
        ActivityHelper.setStatusBarColor(this, getResources().getColor(R.color.transparent));
    }


    private void scheduleNavigation() {
        // Going to main needs both a stored go_type other than -1 and a nonzero role; for example,
        // go_type -1 goes to login whatever the role.
        if (PreferenceUtils.getInt("go_type") != -1 && RoleUtils.getRoleType() != 0) {
            handler.sendEmptyMessageDelayed(mainMsgWhat, 500);
        } else {
            handler.sendEmptyMessageDelayed(loginMsgWhat, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending messages stops a delayed navigation when the splash is closed
        // within the 500 ms.
        if (handler != null) {
            handler.removeMessages(loginMsgWhat);
            handler.removeMessages(mainMsgWhat);
        }
    }
}
