// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): ViewPortHandler, the chart's view
// port that value formatters are handed (the app's formatters do not read it).
package com.github.mikephil.charting.utils;

/**
 * Holds nothing here, unlike MPAndroidChart's, which keeps the chart's content area and matrices.
 */
public class ViewPortHandler {
}
