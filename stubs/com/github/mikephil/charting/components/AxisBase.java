// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): AxisBase, an axis and the formatter
// of its labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The formatter set, or null for plain numbers. */
    public IAxisValueFormatter getValueFormatter() {
        // Null when unset; MPAndroidChart supplies a default formatter instead.
        return valueFormatter;
    }
}
