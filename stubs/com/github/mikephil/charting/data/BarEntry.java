// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): BarEntry, one bar at x of height y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
