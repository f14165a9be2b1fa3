/*
 * Small device and UI helpers: the Android ID, a global click throttle and trimmed EditText text.
 */
package com.torrelix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.widget.EditText;

/**
 * 设备号、防重复点击、输入框文字
 */
public class DeviceUtils {

    //两次点击的最小间隔
    private static final long CLICK_INTERVAL = 1000;
    /**
     * Static and shared by all callers, so a click anywhere blocks clicks everywhere for the next
     * second.
     */
    private static long lastClickTime = 0;

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID becomes an empty string, so callers need no null check.
        return id == null ? "" : id;
    }

    /**
     * 距上一次允许的点击超过 1 秒才允许
     */
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        // The comparison is strictly greater: after an allowed click, one 1000 ms later is refused
        // and one 1001 ms later passes. Refused clicks do not reset the timer.
        if (time - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    /**
     * 输入框去掉首尾空格的文字
     */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
