// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): IMarker, what a chart draws at the
// value picked by a tap.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {
    /** Where the marker's top-left corner goes, relative to the picked point. */
    MPPointF getOffset();

    /** Called with the picked entry before each draw. */
    void refreshContent(Entry entry, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
