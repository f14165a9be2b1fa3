/*
 * Starts MaxAnalysisActivity directly with a Parcelable "analyses" extra and checks the name, the
 * unit, the line chart's data sets, the marker and the close button. It then checks that
 * PhotovoltaicActivity inflates one child into the base container. A second test starts the
 * activity without the extra and expects the chart to have no data at all.
 */
package com.torrelix.photovoltaic.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.torrelix.photovoltaic.PhotovoltaicActivity;
import com.torrelix.photovoltaic.PvTestBase;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.homepage.bean.basechart.Analysis;
import com.torrelix.photovoltaic.homepage.view.activity.MaxAnalysisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * MaxAnalysisActivity, which nothing in the tree starts, started as the manifest
 * declares it with its "analyses" extra; PhotovoltaicActivity opens with its layout.
 */
public class MaxAnalysisTest extends PvTestBase {

    @Test
    public void analysesAreDrawnAndPhotovoltaicActivityOpens() {
        // Two analyses with three and two points. The 0 value at "08:15" still counts as an entry,
        // so the first data set must hold 3.
        ArrayList<Analysis> analyses = new ArrayList<>();
        analyses.add(new Analysis("最大功率", "kW", "功率", Arrays.asList(
                new Analysis.MetricDataEntity(12.5, "08:00"), new Analysis.MetricDataEntity(0, "08:15"), new Analysis.MetricDataEntity(30, "08:30"))));
        analyses.add(new Analysis("辐照", "W/㎡", "辐照", Arrays.asList(
                new Analysis.MetricDataEntity(300, "08:00"), new Analysis.MetricDataEntity(420, "08:15"))));
        Intent intent = new Intent();
        // Analysis must be Parcelable for putParcelableArrayListExtra to accept the list.
        intent.putParcelableArrayListExtra("analyses", analyses);
        MaxAnalysisActivity activity = Robolectric.buildActivity(MaxAnalysisActivity.class, intent).setup().get();

        // Name and unit are taken from the first analysis; the unit is wrapped as "单位（kW）".
        assertEquals("最大功率", DeviceMonitorTest.text(activity, R.id.tv_chart_name));
        assertEquals("单位（kW）", DeviceMonitorTest.text(activity, R.id.tv_chart_unit));
        LineChart chart = activity.findViewById(R.id.chart_max);
        // Each analysis becomes its own data set on the same chart, two here.
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(3, chart.getData().getDataSets().get(0).getEntryCount());
        assertNotNull(chart.getMarker());

        // rl_close only finishes the screen.
        activity.findViewById(R.id.rl_close).performClick();
        assertEquals(true, activity.isFinishing());

        PhotovoltaicActivity photovoltaic = Robolectric.buildActivity(PhotovoltaicActivity.class).setup().get();
        View content = photovoltaic.findViewById(com.example.base_lib.R.id.rl_base_container);
        // The base container's single child is the activity's own layout.
        assertEquals(1, ((android.view.ViewGroup) content).getChildCount());
    }

    /** Started without analyses it shows an empty chart. */
    @Test
    public void withoutAnalysesNothingIsDrawn() {
        MaxAnalysisActivity activity = Robolectric.buildActivity(MaxAnalysisActivity.class).setup().get();
        // Without the extra no data is ever set, so getData stays null rather than an empty data
        // object.
        assertEquals(null, ((LineChart) activity.findViewById(R.id.chart_max)).getData());
    }
}
