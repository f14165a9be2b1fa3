// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): XAxis, the horizontal axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
