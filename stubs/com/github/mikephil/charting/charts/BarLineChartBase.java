// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): BarLineChartBase, a chart
// with x and y axes that draws bar and line series on a Canvas. A tap picks the nearest value and
// shows the marker there; a drag pans the x axis while it is zoomed in; a pinch zooms the x axis
// when scaling is enabled. The y axis always fits the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private static final float MAX_SCALE_X = 20f;
    private static final int LABEL_COUNT = 6;

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private boolean scaleEnabled = true;
    private float minScaleX = 1f;
    private float scaleX = 1f;
    /** Fraction of the x range scrolled past on the left, 0 .. 1 - 1/scaleX. */
    private float scrollFraction;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize = Utils.convertDpToPixel(10f);
    private final Path path = new Path();
    private GestureDetector gestures;
    private ScaleGestureDetector scaleGestures;

    // Ranges and content area of the last layout of the chart.
    private float xMin, xMax, yMin, yMax;
    private final RectF content = new RectF();
    private List<Float> yValues = new ArrayList<>();
    private List<String> leftLabels = new ArrayList<>();
    private List<String> rightLabels = new ArrayList<>();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Every tap only highlights here; the library's chart also zooms in on a double
                // tap by default.
                highlightAt(e.getX());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // There is no fling here; the library keeps the chart moving after a fling,
                // slowing down, while drag deceleration is on, as it is by default.
                if (scaleX <= 1f || content.width() <= 0) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scrollBy(distanceX / content.width() / scaleX);
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaleEnabled || content.width() <= 0) {
                    return false;
                }
                float focus = scrollFraction + (detector.getFocusX() - content.left) / content.width() / scaleX;
                // The zoom is capped at 20 here; the library's ViewPortHandler allows any x zoom
                // by default, and its pinch also scales y when y scaling is enabled.
                scaleX = Math.max(minScaleX, Math.min(MAX_SCALE_X, scaleX * detector.getScaleFactor()));
                scrollFraction = focus - (detector.getFocusX() - content.left) / content.width() / scaleX;
                scrollBy(0);
                return true;
            }
        });
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Pinch zoom on or off. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * The chart shows at most 1/scaleX of the x range at a time and can be dragged along it. The
     * y axis keeps fitting the data, so scaleY does not change it.
     */
    public void setScaleMinima(float scaleX, float scaleY) {
        minScaleX = Math.max(1f, scaleX);
        if (this.scaleX < minScaleX) {
            this.scaleX = minScaleX;
        }
        scrollBy(0);
        invalidate();
    }

    private void scrollBy(float fraction) {
        scrollFraction = Math.max(0f, Math.min(1f - 1f / scaleX, scrollFraction + fraction));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getData() == null) {
            return false;
        }
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        T data = getData();
        if (data == null || entryCount(data) == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(Utils.convertDpToPixel(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        computeRanges(data);
        computeContent();

        drawYAxes(canvas);
        drawXAxis(canvas);

        int saved = canvas.save();
        canvas.clipRect(content);
        List<? extends IDataSet<? extends Entry>> sets = data.getDataSets();
        for (IDataSet<? extends Entry> set : sets) {
            if (set instanceof BarDataSet) {
                drawBars(canvas, (BarDataSet) set, barWidth(data));
            }
        }
        for (IDataSet<? extends Entry> set : sets) {
            if (set instanceof LineDataSet) {
                drawLine(canvas, (LineDataSet) set);
            }
        }
        canvas.restoreToCount(saved);
        for (int i = 0; i < sets.size(); i++) {
            drawValues(canvas, (DataSet<?>) sets.get(i), i);
        }
        drawLegend(canvas, sets);
        drawHighlight(canvas, sets);
    }

    private static int entryCount(ChartData<?> data) {
        int count = 0;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            count += set.getEntryCount();
        }
        return count;
    }

    private static float barWidth(ChartData<?> data) {
        if (data instanceof BarData) {
            return ((BarData) data).getBarWidth();
        }
        if (data instanceof CombinedData && ((CombinedData) data).getBarData() != null) {
            return ((CombinedData) data).getBarData().getBarWidth();
        }
        return 0f;
    }

    private void computeRanges(T data) {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        float halfBar = barWidth(data) / 2f;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            boolean bars = set instanceof BarDataSet;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Bars widen the x range by half a bar width on each side; the library's BarChart
                // does this only after setFitBars(true), leaving the outer bars cut in half by
                // default.
                xMin = Math.min(xMin, bars ? e.getX() - halfBar : e.getX());
                xMax = Math.max(xMax, bars ? e.getX() + halfBar : e.getX());
                yMin = Math.min(yMin, bars ? Math.min(0f, e.getY()) : e.getY());
                yMax = Math.max(yMax, bars ? Math.max(0f, e.getY()) : e.getY());
            }
        }
        if (xMin == xMax) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        float space = (yMax - yMin) * 0.1f;
        if (space == 0f) {
            space = Math.abs(yMax) > 0 ? Math.abs(yMax) * 0.1f : 1f;
        }
        boolean startsAtZero = yMin == 0f;
        yMin = startsAtZero ? 0f : yMin - space;
        yMax += space;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    private void computeContent() {
        float pad = Utils.convertDpToPixel(8f);
        // Each axis asks its formatter once per label and draw, from the bottom up.
        yValues = yAxisValues();
        leftLabels = axisLabels(axisLeft, yValues);
        rightLabels = axisLabels(axisRight, yValues);
        float yLabelWidth = Math.max(labelWidth(leftLabels), labelWidth(rightLabels));
        XAxis xAxis = getXAxis();
        float xLabelHeight = xAxis.isEnabled() ? textSize * 1.5f : 0f;
        float legendHeight = getLegend().isEnabled() ? textSize * 1.8f : 0f;
        float left = pad + (axisLeft.isEnabled() ? yLabelWidth + pad / 2 : 0f);
        float right = getWidth() - pad - (axisRight.isEnabled() ? yLabelWidth + pad / 2 : 0f);
        // The x labels stand above the content.
        float top = pad + xLabelHeight;
        float bottom = getHeight() - pad - legendHeight;
        content.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    private float visibleXMin() {
        return xMin + (xMax - xMin) * scrollFraction;
    }

    private float visibleXRange() {
        return (xMax - xMin) / scaleX;
    }

    private float xToPixel(float x) {
        return content.left + (x - visibleXMin()) / visibleXRange() * content.width();
    }

    private float yToPixel(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** A round step near range / (count - 1), never below the axis granularity. */
    private static float interval(float range, int labelCount, float granularity) {
        float raw = range / Math.max(1, labelCount - 1);
        if (raw <= 0) {
            return Math.max(granularity, 1f);
        }
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float normalized = raw / magnitude;
        float step = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        return Math.max(granularity, step * magnitude);
    }

    private List<Float> yAxisValues() {
        float step = interval(yMax - yMin, LABEL_COUNT, 0f);
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(yMin / step) * step; v <= yMax + step * 1e-3; v += step) {
            values.add((float) v);
        }
        return values;
    }

    private static List<String> axisLabels(YAxis axis, List<Float> values) {
        List<String> labels = new ArrayList<>();
        if (axis.isEnabled()) {
            for (float v : values) {
                labels.add(yLabel(axis, v));
            }
        }
        return labels;
    }

    private float labelWidth(List<String> labels) {
        float width = 0f;
        textPaint.setTextSize(textSize);
        for (String label : labels) {
            width = Math.max(width, textPaint.measureText(label));
        }
        return width;
    }

    private static String yLabel(AxisBase axis, float value) {
        if (value == 0f) {
            value = 0f; // no "-0" from a computed negative zero
        }
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        return new DecimalFormat("#.##").format(value);
    }

    private void drawYAxes(Canvas canvas) {
        textPaint.setTextSize(textSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.rgb(220, 220, 220));
        for (float v : yValues) {
            float y = yToPixel(v);
            if (axisLeft.isEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean left = axis == axisLeft;
            List<String> labels = left ? leftLabels : rightLabels;
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float gap = Utils.convertDpToPixel(4f);
            for (int i = 0; i < yValues.size(); i++) {
                float y = yToPixel(yValues.get(i)) + textSize / 3f;
                canvas.drawText(labels.get(i), left ? content.left - gap : content.right + gap, y, textPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        XAxis xAxis = getXAxis();
        if (!xAxis.isEnabled()) {
            return;
        }
        float step = interval(visibleXRange(), LABEL_COUNT, 1f);
        float labelY = content.top - textSize / 2f;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(220, 220, 220));
        float end = visibleXMin() + visibleXRange();
        for (double x = Math.ceil(visibleXMin() / step) * step; x <= end + step * 1e-3; x += step) {
            float px = xToPixel((float) x);
            canvas.drawLine(px, content.top, px, content.bottom, paint);
            canvas.drawText(yLabel(xAxis, (float) x), px, labelY, textPaint);
        }
    }

    private void drawBars(Canvas canvas, BarDataSet set, float width) {
        paint.setStyle(Paint.Style.FILL);
        float base = yToPixel(Math.max(yMin, Math.min(yMax, 0f)));
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            // Every bar takes the set's first colour here; the library's bar renderer goes through
            // the set's colour list, bar by bar, when it holds more than one.
            paint.setColor(set.getColor());
            float left = xToPixel(e.getX() - width / 2f);
            float right = xToPixel(e.getX() + width / 2f);
            float top = yToPixel(e.getY());
            canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), paint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        if (set.getEntryCount() == 0) {
            return;
        }
        path.reset();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX());
            float y = yToPixel(e.getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (prevX + x) / 2f;
                path.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            // The fill always reaches the bottom of the content here; the library's default fill
            // formatter stops at zero when a set's values cross it, and fills up to the top when
            // all of them are negative.
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(xToPixel(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saved = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saved);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(1f);
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            // The colour and the 3 dp radius are fixed here; the library draws each circle in the
            // set's circle colours, with a default radius of 8 dp and a hole.
            paint.setColor(Color.rgb(140, 234, 255));
            float radius = Utils.convertDpToPixel(3f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(xToPixel(e.getX()), yToPixel(e.getY()), radius, paint);
            }
        }
    }

    private void drawValues(Canvas canvas, DataSet<?> set, int index) {
        // Values are drawn at any entry count here; the library skips them while the data has more
        // entries than the chart's max visible count, 100 by default, times the x zoom.
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        IValueFormatter formatter = set.getValueFormatter();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX());
            if (x < content.left || x > content.right) {
                continue;
            }
            String text = formatter != null
                    ? formatter.getFormattedValue(e.getY(), e, index, viewPortHandler)
                    : new DecimalFormat("#.#").format(e.getY());
            if (text != null && !text.isEmpty()) {
                canvas.drawText(text, x, yToPixel(e.getY()) - Utils.convertDpToPixel(5f), textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, List<? extends IDataSet<? extends Entry>> sets) {
        if (!getLegend().isEnabled()) {
            return;
        }
        float size = textSize;
        float x = content.left;
        float y = getHeight() - Utils.convertDpToPixel(8f) - size * 0.4f;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(size);
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        for (IDataSet<? extends Entry> set : sets) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, paint);
            x += size * 1.2f;
            String label = set.getLabel();
            if (label != null && !label.isEmpty()) {
                canvas.drawText(label, x, y, textPaint);
                x += textPaint.measureText(label);
            }
            x += size;
        }
    }

    /** Picks the value whose x is nearest the tap, or clears the pick when it is tapped again. */
    private void highlightAt(float touchX) {
        T data = getData();
        if (content.isEmpty() && entryCount(data) > 0) {
            // Tapped before the first draw: lay the chart out as a draw would.
            computeRanges(data);
            computeContent();
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            DataSet<?> set = (DataSet<?>) sets.get(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Only the x distance counts here; the library's highlighter takes the entries at
                // the nearest x and then picks by pixel distance including y, within a maximum
                // highlight distance.
                float distance = Math.abs(xToPixel(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        if (best != null && highlighted != null && highlighted.getX() == best.getX()
                && highlighted.getDataSetIndex() == best.getDataSetIndex()) {
            best = null;
        }
        highlighted = best;
        invalidate();
    }

    private void drawHighlight(Canvas canvas, List<? extends IDataSet<? extends Entry>> sets) {
        Highlight h = highlighted;
        if (h == null || h.getDataSetIndex() >= sets.size()) {
            return;
        }
        IDataSet<? extends Entry> set = sets.get(h.getDataSetIndex());
        Entry entry = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                entry = e;
                break;
            }
        }
        if (entry == null) {
            return;
        }
        float x = xToPixel(entry.getX());
        float y = yToPixel(entry.getY());
        if (x < content.left || x > content.right) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(255, 187, 115));
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        IMarker marker = getMarker();
        if (marker != null) {
            marker.refreshContent(entry, h);
            marker.draw(canvas, x, y);
        }
    }
}
