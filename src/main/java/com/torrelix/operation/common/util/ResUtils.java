/*
 * Static accessors that resolve resources and display metrics through the BaseApplication
 * instance, so callers need no context of their own.
 */
package com.torrelix.operation.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.torrelix.base.baseaction.BaseApplication;

public class ResUtils {
       public static Context getAppContext() {
        return BaseApplication.getInstance();
    }
    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }
    public static int dp2px(int dp) {
        final float scale = getAppContext().getResources().getDisplayMetrics().density;
        // Rounds to nearest: at density 1.5, 3 dp gives 3*1.5+0.5 = 5.0, so 5 px, and 5 dp gives
        // 8.0, so 8 px.
        return (int) (dp * scale + 0.5f);
    }
    public static Resources getResources() {
        return getAppContext().getResources();
    }
    public static Drawable getDrawable(int resId) {
        return getResources().getDrawable(resId);
    }
}
