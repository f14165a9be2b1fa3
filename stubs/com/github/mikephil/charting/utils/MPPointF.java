// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): MPPointF, a point in pixels (a
// marker's offset from the highlighted value).
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
