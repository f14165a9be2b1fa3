// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): CombinedChart, bars and lines in one
// chart (bars drawn first).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
