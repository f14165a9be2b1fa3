/*
 * Full-screen chart screen that plots up to three metric series from an intent list as smoothed,
 * filled lines with a tap tooltip. initListener reads the list and fills the title and unit from
 * its first entry, then initChart turns each series into chart entries and setupChart styles the
 * chart. The tooltip callback reads the same analyses field by the tapped x position, so the entry
 * x values must stay equal to list indexes.
 */
package com.torrelix.photovoltaic.homepage.view.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.base.baseaction.activity.BaseActivity;
import com.torrelix.base.customview.analysis.LineChartInViewPager;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.homepage.bean.basechart.Analysis;
import com.torrelix.photovoltaic.homepage.bean.basechart.LineChartEntity;
import com.torrelix.photovoltaic.homepage.bean.basechart.NewMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 最大值
 */
public class MaxAnalysisActivity extends BaseActivity {
    @BindView(R.id.chart_max)
    LineChartInViewPager chart_max;
    @BindView(R.id.tv_chart_name)
    TextView tvChartName;
    @BindView(R.id.tv_chart_unit)
    TextView tvChartUnit;
    /**
     * "#.#" keeps at most one decimal and drops a trailing zero: 12.34 becomes "12.3" and 5.0
     * becomes "5".
     */
    private NumberFormat valueFormat = new DecimalFormat("#.#");
    /**
     * Set once in initListener; entry 0 drives the title, unit, tooltip time and first tooltip
     * row, while entries 1 and 2 fill the optional tooltip rows.
     */
    private ArrayList<Analysis> analyses;

    /**
     * The window flags are applied before super.onCreate, so the layout is inflated into a window
     * that already has the full-screen and no-limits flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置该Activity始终保持全屏状态
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
    }

    /**
     * With the base title bar hidden, the rl_close view is the only on-screen way out.
     */
    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The extra must be a Parcelable ArrayList of Analysis under the key "analyses".
        analyses = getIntent().getParcelableArrayListExtra("analyses");
        // A missing or empty list leaves the name, unit and chart untouched.
        if (analyses != null && analyses.size()!=0){
            tvChartName.setText(analyses.get(0).getTypeName());
            // A unit such as "kW" is shown as "单位（kW）"; an empty unit hides the view entirely.
            if (StringUtils.isEmpty(analyses.get(0).getUnit())) {
                tvChartUnit.setVisibility(View.GONE);
            }else {
                tvChartUnit.setVisibility(View.VISIBLE);
                tvChartUnit.setText("单位（"+analyses.get(0).getUnit()+"）");
            }
            // Reached only with at least one series, which the tooltip callback's analyses.get(0)
            // depends on.
            initChart();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_max_analysis;
    }

    @OnClick(R.id.rl_close)
    public void onClick(View view) {
        finish();
    }

    /**
     * Each Analysis becomes one series and its x values are point positions, not times: the third
     * point of a series becomes Entry(2, value). The tooltip maps x back to the same index to find
     * the time and values.
     */
    private void initChart() {
        List<List<Entry>> yValsList = new ArrayList<>();
        for (int i = 0; i < analyses.size(); i++) {
            List<Analysis.MetricDataEntity> metricData = analyses.get(i).getMetricData();
            List<Entry> entrys = new ArrayList<>();
            Entry entry;
            for (int j = 0; j < metricData.size(); j++) {
                entry = new Entry(j, (float) metricData.get(j).getValue());
                entrys.add(entry);
            }
            yValsList.add(entrys);
        }

        // Drawables and colours are indexed by series position, three of each, one per supported
        // line.
        Drawable[] drawables = new Drawable[]{ContextCompat.getDrawable(this, R.drawable.chart_line_blue),
                ContextCompat.getDrawable(this, R.drawable.chart_line_green),
                ContextCompat.getDrawable(this, R.drawable.chart_line_orange)};
        int[] lineColors = new int[]{Color.parseColor("#0780ED"),
                Color.parseColor("#4DC74A"),
                Color.parseColor("#F99536")};
        setupChart(chart_max, yValsList, drawables, lineColors);
    }

    /**
     * Builds the LineChartEntity, enables circles and fills, sets smooth curves, installs the axis
     * and value formatters and the tooltip, then turns on highlighting and turns off user scaling.
     */
    private void setupChart(LineChart chart, List<List<Entry>> yValsList,
                            Drawable[] drawables, int[] lineColors) {
        // The chart entity takes an array of series, so the list is copied into one in the same
        // order.
        List<Entry>[] yValsArray = new List[yValsList.size()];
        for (int i = 0; i < yValsList.size(); i++) {
            yValsArray[i] = yValsList.get(i);
        }
        LineChartEntity chartEntity = new LineChartEntity(chart, yValsArray,
                new String[]{"", "", ""}, lineColors, Color.parseColor("#999999"), 12);
        chartEntity.drawCircle(true);
        // Starts zoomed in six times along x; since scaling is disabled at the end, the user pans
        // rather than pinches.
        chart.setScaleMinima(6, 1f);
        // Fill must be set after the entity exists because it is applied through it.
        applyFill(chartEntity, drawables, lineColors);
        chartEntity.setLineMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        chart.getLegend().setEnabled(false);
        //X轴显示0-24小时
        chartEntity.setAxisFormatter(new IAxisValueFormatter() {
            // Holds the last hour emitted so the next x value that falls in the same hour gets no
            // label.
            int lastHour = -1;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String str = "";
                // Fractional x values get no label. Four x positions map to one hour: x=5 gives
                // 5/4 → 1 → "1:00", then x=6 also gives 1 and returns "".
                if (value % 1 == 0) {
                    int i = (int) (value / 4);
                    if (i == lastHour) {
                        str = "";
                    } else {
                        lastHour = i;
                        str = i + ":00";
                    }
                }
                return str;
            }
        }, new IAxisValueFormatter() {
            // Starting at NaN means the first value never matches, since NaN equals nothing, so
            // the first label is always printed.
            float lastValue = Float.NaN;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String str = "";
                // A repeated consecutive y value gets an empty label, so the same number is not
                // drawn twice in a row.
                if (value == lastValue) {
                    str = "";
                } else {
                    lastValue = value;
                    str = valueFormat.format(value);
                }
                return str;
            }
        });
        // Returning "" suppresses the number beside every point; values are shown only in the
        // tooltip.
        chartEntity.setDataValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        final NewMarkerView marker = new NewMarkerView(this, R.layout.item_maxanalysis_marker);
        marker.setCallBack(new NewMarkerView.CallBack() {
            @Override
            public void onCallBack(float x, String text) {
                // The cast truncates, so x=3.7 reads point 3; negative indexes skip the update.
                int index = (int) x;
                if (index >= 0 ) {
                    List<Analysis.MetricDataEntity> metricData = analyses.get(0).getMetricData();
                    if (index < metricData.size()) {
                        marker.getTvTime().setText(metricData.get(index).getTime());
                        double value = metricData.get(index).getValue();
                        // A value of exactly 0 is shown as "无数据" (no data), so a real zero reading
                        // cannot be told apart from a gap.
                        if (value == 0) {
                            marker.getTvContent1().setText(analyses.get(0).getMetric() + "：" + "无数据");
                        } else {
                            marker.getTvContent1().setText(analyses.get(0).getMetric() + "：" + value);
                        }
                    }

                    // The second and third rows become visible only when that series exists and
                    // has a point at this index.
                    if (analyses.size()>1){
                        List<Analysis.MetricDataEntity> metricData2 = analyses.get(1).getMetricData();
                        if (index < metricData2.size()) {
                            marker.getLlContent2().setVisibility(View.VISIBLE);
                            double value2 = metricData2.get(index).getValue();
                            if (value2 == 0) {
                                marker.getTvContent2().setText(analyses.get(1).getMetric() + "：" + "无数据");
                            } else {
                                marker.getTvContent2().setText(analyses.get(1).getMetric() + "：" + value2);
                            }
                        }
                    }
                    if (analyses.size()>2){
                        List<Analysis.MetricDataEntity> metricData3 = analyses.get(2).getMetricData();
                        if (index < metricData3.size()) {
                            marker.getLlContent3().setVisibility(View.VISIBLE);
                            double value3 = metricData3.get(index).getValue();
                            if (value3 == 0) {
                                marker.getTvContent3().setText(analyses.get(2).getMetric() + "：" + "无数据");
                            } else {
                                marker.getTvContent3().setText(analyses.get(2).getMetric() + "：" + value3);
                            }
                        }
                    }
                }

            }
        });
        chartEntity.setMarkView(marker);
        // Highlighting is what makes taps select a point and trigger the marker callback.
        chart.getData().setHighlightEnabled(true);
        chart.setScaleEnabled(false);
    }

    /**
     * Drawable fills are passed only on API 18 (JELLY_BEAN_MR2) and up; older devices get the
     * plain line colours as the fill.
     */
    private void applyFill(LineChartEntity chartEntity, Drawable[] drawables, int[] colors) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            chartEntity.toggleFilled(drawables, null,true);
        } else {
            chartEntity.toggleFilled(null, colors,true);
        }
    }
}
