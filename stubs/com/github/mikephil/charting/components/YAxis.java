// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): YAxis, a vertical axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
