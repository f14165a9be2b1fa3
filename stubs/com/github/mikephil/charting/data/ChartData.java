// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): ChartData, the series a chart shows.
// The setters apply to every series it holds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : dataSets) {
            ((DataSet<?>) set).setHighlightEnabled(enabled);
        }
    }

    /**
     * A null formatter reaches every set here; MPAndroidChart's ChartData ignores null.
     */
    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : dataSets) {
            ((DataSet<?>) set).setValueFormatter(formatter);
        }
    }
}
