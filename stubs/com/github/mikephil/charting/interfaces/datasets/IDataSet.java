// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): IDataSet, a labelled series of
// entries drawn in one colour.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();
}
