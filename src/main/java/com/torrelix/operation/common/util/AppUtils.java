/*
 * Static helpers that read the app's version name, falling back to "0" when the lookup throws,
 * trim an EditText's text, and throttle clicks through the shared lastClickTime.
 */
package com.torrelix.operation.common.util;

import android.content.Context;
import android.widget.EditText;

public class AppUtils {

    public static long lastClickTime = 0;


    public static String getVersionName(Context context) {
        String versionName = "0";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }
    /**
     * Every call records its time, a rejected one included, so a tap 1500 ms after the last
     * returns false and starts a new 2000 ms wait; with lastClickTime at 0, the first call returns
     * true.
     */
    public static boolean isNotFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD > 2000;
    }
}
