// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): Utils. init keeps the display
// metrics the charts use to turn dp into pixels.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class Utils {

    private static DisplayMetrics metrics;

    private Utils() {
    }

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp) {
        // Before init, this uses the system metrics; MPAndroidChart logs an error and returns dp
        // unchanged.
        DisplayMetrics m = metrics != null ? metrics : Resources.getSystem().getDisplayMetrics();
        return dp * m.density;
    }
}
