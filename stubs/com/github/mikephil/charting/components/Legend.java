// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): Legend, the row of series colours and
// labels under a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
