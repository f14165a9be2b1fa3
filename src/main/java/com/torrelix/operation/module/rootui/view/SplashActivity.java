/*
 * Shows a launch screen that may ask for phone-state permission and then opens either login or the
 * home screen after half a second. onCreate stores this activity, makes the status bar transparent
 * and starts the permission step. Every outcome of that step except onGuarantee ends in
 * delayToNextPage, as does the path below API 23. That method reads the stored go_type value and
 * posts a delayed message, and the handler callback turns that message into a navigation call that
 * finishes the splash.
 */
package com.torrelix.operation.module.rootui.view;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.torrelix.operation.R;
import com.torrelix.common.utils.ActivityHelper;
import com.torrelix.common.utils.LogUtil;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.module.login.view.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used as the Context for both intents and for the permission dialog; it
     * is null before onCreate runs.
     */
    public SplashActivity activity;
    /**
     * Message codes that the handler callback maps to gotoLogin (2) and gotoHome (3); onDestroy
     * removes both.
     */
    private final int loginMsgWhat = 2;
    private final int homeMsgWhat = 3;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case loginMsgWhat:
                    gotoLogin();
                    break;
                case homeMsgWhat:
                    gotoHome();
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // on a plain Handler.
            return false;
        }
    });

    protected void gotoLogin() {
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
    }

    protected void gotoHome() {
        startActivity(new Intent(activity, IHomeActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setTransparentStatusBar();
        requestPermission();
    }

    private void requestPermission() {
        // From API 23 the permission request is shown; below 23 navigation starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<PermissionItem> data = new ArrayList<>();
            PermissionItem permissionItem = new PermissionItem(Manifest.permission.READ_PHONE_STATE, "手机状态", R.drawable.permission_ic_phone);
            data.add(permissionItem);

            HiPermission.create(activity)
                    .title("亲爱的用户")
                    .permissions(data)
                    .msg("为了更好的使用，开启这些权限吧")
                    .style(R.style.PermissionBlueStyle)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                            LogUtil.log("TAG", "onClose");
                            delayToNextPage();
                        }

                        // Closing the dialog, finishing and onDeny move on to the next page;
                        // onGuarantee only logs.
                        @Override
                        public void onFinish() {
                            LogUtil.log("TAG", "完成");
                            delayToNextPage();
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                            delayToNextPage();
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                            LogUtil.log("TAG", "onGuarantee");
                        }
                    });
        } else {
            delayToNextPage();
        }
    }

    private void setTransparentStatusBar() {
        ActivityHelper.setStatusBarColor(this, getResources().getColor(R.color.transparent));
    }

    private void delayToNextPage() {
        // A go_type of -1 leads to login and any other value leads to home. For -1, message 2 is
        // posted and gotoLogin runs after 500 ms.
        if (SpUtils.getInt("go_type") == -1) {
            handler.sendEmptyMessageDelayed(loginMsgWhat, 500);
        } else {
            handler.sendEmptyMessageDelayed(homeMsgWhat, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both codes are removed, so a message still waiting out its 500 ms delay cannot start
        // login or home after this activity is destroyed.
        if (null != handler) {
            handler.removeMessages(loginMsgWhat);
            handler.removeMessages(homeMsgWhat);
        }
    }
}
