/*
 * Converts between dp, sp and pixels with the current display metrics.
 */
package com.torrelix.common.util;

import android.content.Context;

/**
 * dp、sp 和 px 的换算
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return pxValue / fontScale;
    }
}
