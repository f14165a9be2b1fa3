/*
 * Wraps an MPAndroidChart LineChart that holds several lines. The constructor builds one
 * LineDataSet for each point series and sets all of them on the chart at once. Every later setter
 * then loops over the kept data sets or changes the chart's axes, data or marker. Each setter ends
 * with invalidate, so changes show without a separate redraw call. The chart must already be
 * constructed, and the constructor must run before the setters, because they rely on the data it
 * installs.
 */
package com.torrelix.photovoltaic.homepage.bean.basechart;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 多条折线的图表封装：构造时为每组数据建一条线并设给图表，之后的设置作用于全部线条
 */
public class LineChartEntity {

    private LineChart chart;
    /**
     * Keeps the concrete LineDataSet type so the setters can call LineDataSet methods; LineData
     * itself was given the same objects as ILineDataSet.
     */
    private List<LineDataSet> dataSets = new ArrayList<>();

    /**
     * @param series         每条线的点
     * @param labels         每条线的名称
     * @param lineColors     每条线的颜色（按下标循环取）
     * @param valueTextColor 数值文字颜色
     * @param textSize       数值文字大小
     */
    public LineChartEntity(LineChart chart, List<Entry>[] series, String[] labels, int[] lineColors,
                           int valueTextColor, float textSize) {
        this.chart = chart;
        List<ILineDataSet> sets = new ArrayList<>();
        for (int i = 0; i < series.length; i++) {
            // A missing label becomes an empty string, so labels may be shorter than series
            // without an index error.
            LineDataSet dataSet = new LineDataSet(series[i], i < labels.length ? labels[i] : "");
            // The color index wraps around, so 3 series with 2 colors get colors 0, 1, 0.
            // lineColors must hold at least one color, because the index is taken modulo its
            // length.
            dataSet.setColor(lineColors[i % lineColors.length]);
            dataSet.setValueTextColor(valueTextColor);
            dataSet.setValueTextSize(textSize);
            dataSets.add(dataSet);
            sets.add(dataSet);
        }
        // Replaces any data the chart already had with the new lines.
        chart.setData(new LineData(sets));
    }

    public void drawCircle(boolean draw) {
        for (LineDataSet dataSet : dataSets) {
            dataSet.setDrawCircles(draw);
        }
        chart.invalidate();
    }

    /**
     * 填充线下区域：有 drawables 时用渐变图，否则用 colors
     */
    public void toggleFilled(Drawable[] drawables, int[] colors, boolean filled) {
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet dataSet = dataSets.get(i);
            dataSet.setDrawFilled(filled);
            // Drawables win over colors when both are given. When both are null, only the filled
            // flag changes. The index wraps around just as the line colors do.
            if (drawables != null) {
                dataSet.setFillDrawable(drawables[i % drawables.length]);
            } else if (colors != null) {
                dataSet.setFillColor(colors[i % colors.length]);
            }
        }
        chart.invalidate();
    }

    public void setLineMode(LineDataSet.Mode mode) {
        for (LineDataSet dataSet : dataSets) {
            dataSet.setMode(mode);
        }
        chart.invalidate();
    }

    public void setAxisFormatter(IAxisValueFormatter xFormatter, IAxisValueFormatter yFormatter) {
        chart.getXAxis().setValueFormatter(xFormatter);
        chart.getAxisLeft().setValueFormatter(yFormatter);
        chart.invalidate();
    }

    public void setDataValueFormatter(IValueFormatter formatter) {
        // Works on the LineData set in the constructor, so the formatter applies to the values of
        // every line.
        chart.getData().setValueFormatter(formatter);
        chart.invalidate();
    }

    public void setMarkView(NewMarkerView markerView) {
        // The marker gets its chart before it is installed, so it can place itself within the
        // chart's bounds.
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        chart.invalidate();
    }
}
