// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): IBarDataSet, a series drawn as bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
