// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): BarData, the bar series of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /** Width of a bar in x-axis units. */
    public float getBarWidth() {
        // Fixed here; MPAndroidChart lets setBarWidth change it.
        return 0.85f;
    }
}
