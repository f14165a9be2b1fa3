/*
 * Turns lists of floats into chart data sets whose x values are the list positions 0, 1, 2 and so
 * on. An x-axis formatter maps each position back to a label string. Each public method builds its
 * sets, replaces the chart's data and calls invalidate to redraw. Line sets share one styling
 * helper: no point circles, no value text and an optional fill drawable. In the multi-series
 * methods, colour and fill arrays are indexed modulo their length, so shorter arrays repeat.
 */
package com.torrelix.base.customview;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表工具：把按 x 下标排好的数值列表设给折线图、柱线组合图
 */
public class ChartUtil {

    /**
     * 多条折线
     *
     * @param xLabels        x 轴文字，按下标对应
     * @param values         每条线的数值
     * @param lineWidth      线宽（dp）
     * @param labels         每条线的名称
     * @param colors         每条线的颜色
     * @param fills          每条线下方的填充图，可为 null
     * @param marker         点选时显示的标记，可为 null
     */
    public static void setLineChart(LineChart chart, List<String> xLabels, List<List<Float>> values, float lineWidth,
                                    List<String> labels, int[] colors, Drawable[] fills, IMarker marker) {
        List<ILineDataSet> sets = new ArrayList<>();
        // Example: three series with a colour array of length 2 get colours 0, 1, 0; a series with
        // no label gets an empty name.
        for (int i = 0; i < values.size(); i++) {
            LineDataSet dataSet = createLineDataSet(values.get(i), i < labels.size() ? labels.get(i) : "",
                    colors[i % colors.length], fills == null ? null : fills[i % fills.length]);
            dataSet.setLineWidth(lineWidth);
            sets.add(dataSet);
        }
        // Replaces any earlier formatter, so the axis labels always belong to the data just set.
        chart.getXAxis().setValueFormatter(labelFormatter(xLabels));
        // A null marker leaves any marker already on the chart in place.
        if (marker != null) {
            chart.setMarker(marker);
        }
        chart.setData(new LineData(sets));
        chart.invalidate();
    }

    /**
     * 柱状图加折线的组合图
     *
     * @param barValueFormatter 柱上数值的格式，null 时不显示数值
     * @param lineColors        折线颜色，null 时用柱状颜色
     */
    public static void setCombinedChart(CombinedChart chart, List<String> xLabels, List<List<Float>> barValues,
                                        String[] barNames, IValueFormatter barValueFormatter,
                                        List<List<Float>> lineValues, String[] lineNames, int[] barColors,
                                        int[] lineColors) {
        List<IBarDataSet> barSets = new ArrayList<>();
        for (int i = 0; i < barValues.size(); i++) {
            List<BarEntry> entries = new ArrayList<>();
            for (int j = 0; j < barValues.get(i).size(); j++) {
                entries.add(new BarEntry(j, barValues.get(i).get(j)));
            }
            // Each inner list becomes one BarDataSet with x equal to the index; the sets are not
            // grouped here, so several sets share the same x positions.
            BarDataSet dataSet = new BarDataSet(entries, i < barNames.length ? barNames[i] : "");
            dataSet.setColor(barColors[i % barColors.length]);
            // Without a formatter the bar values are hidden rather than shown in the default
            // format.
            if (barValueFormatter != null) {
                dataSet.setValueFormatter(barValueFormatter);
            } else {
                dataSet.setDrawValues(false);
            }
            barSets.add(dataSet);
        }
        int[] colors = lineColors == null ? barColors : lineColors;
        List<ILineDataSet> lineSets = new ArrayList<>();
        for (int i = 0; i < lineValues.size(); i++) {
            LineDataSet dataSet = createLineDataSet(lineValues.get(i), i < lineNames.length ? lineNames[i] : "",
                    colors[i % colors.length], null);
            lineSets.add(dataSet);
        }
        CombinedData data = new CombinedData();
        // Bar and line data share one CombinedData and so are drawn over the same x positions.
        data.setData(new BarData(barSets));
        data.setData(new LineData(lineSets));
        chart.getXAxis().setValueFormatter(labelFormatter(xLabels));
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * 单条折线
     */
    public static void setSingleLineChart(LineChart chart, List<String> xLabels, List<Float> values, String label,
                                          int[] colors, Drawable[] fills) {
        List<ILineDataSet> sets = new ArrayList<>();
        // Only the first colour and the first fill are used; an empty colors array throws
        // ArrayIndexOutOfBoundsException.
        sets.add(createLineDataSet(values, label, colors[0], fills == null ? null : fills[0]));
        chart.getXAxis().setValueFormatter(labelFormatter(xLabels));
        chart.setData(new LineData(sets));
        chart.invalidate();
    }

    private static LineDataSet createLineDataSet(List<Float> values, String label, int color, Drawable fill) {
        List<Entry> entries = new ArrayList<>();
        for (int j = 0; j < values.size(); j++) {
            // The entry x is the list index, which labelFormatter maps back to a label.
            entries.add(new Entry(j, values.get(j)));
        }
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(color);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        if (fill != null) {
            dataSet.setDrawFilled(true);
            dataSet.setFillDrawable(fill);
        }
        return dataSet;
    }

    /**
     * x 轴按下标取文字，超出范围的位置不显示
     */
    private static IAxisValueFormatter labelFormatter(final List<String> xLabels) {
        return new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates toward zero, so 2.7 shows label 2; with 5 labels, a value of
                // 5 or -1 shows an empty string.
                int index = (int) value;
                return index >= 0 && index < xLabels.size() ? xLabels.get(index) : "";
            }
        };
    }
}
