/*
 * Returns the default display's size in pixels as a Point, using the call that the running
 * platform level provides.
 */
package com.torrelix.operation.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

/**
 * 获取屏幕尺寸
 */
public class ScreenUtils {
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static Point getScreenSize(final Context context) {

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        Point point;
        // Below API 13 Display.getSize is unavailable, so the older getWidth and getHeight calls
        // fill the point.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            point = new Point(display.getWidth(), display.getHeight());
        } else {
            point = new Point();
            display.getSize(point);
        }
        return point;
    }

}
