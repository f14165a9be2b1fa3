// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): ViewPortHandler, the area of a
// chart where the data is drawn. Value formatters are handed it.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
