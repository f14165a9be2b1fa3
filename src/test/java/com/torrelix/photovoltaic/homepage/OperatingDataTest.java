/*
 * Opens the station detail on its first tab, waits for the current figures, then picks dates and
 * time kinds and checks the chart each choice loads. Each kind uses its own chart view: item_chart
 * for a day, combineChart for a month and chart for the total. Waiting for that id shows the
 * layout has switched. pick() drives the date dialog by walking its views: wheel 0 is the year
 * counted from 2017, wheel 1 the month and wheel 2 the day. The dialog must have been opened by
 * the click just before pick().
 */
package com.torrelix.photovoltaic.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.torrelix.photovoltaic.PvTestBase;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.homepage.view.activity.PowerStationDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The station's operating data (first tab of the station detail); a date and a
 * kind chosen reload the chart for them.
 */
public class OperatingDataTest extends PvTestBase {

    @Test
    public void dateAndKindReloadTheChart() {
        PowerStationDetailActivity activity = StationDetailTest.open();
        // The current-power figure shows that the first load finished before any date is picked.
        await(() -> "1520.36".equals(text(activity, R.id.tv_current_kw)));
        assertEquals("6125.4", text(activity, R.id.tv_today_kw));
        assertEquals("82.6", text(activity, R.id.tv_today_pr));

        // day: the curves of 2024-05-12
        activity.findViewById(R.id.ll_select_time).performClick();
        // For 2024-05-12 the wheel indices become 7, 4 and 11.
        pick(2024, 5, 12);
        await(() -> activity.findViewById(R.id.item_chart) != null);
        LineChart day = activity.findViewById(R.id.item_chart);
        assertEquals("2024-05-12", text(activity, R.id.tv_chart_time));
        // Three curves are drawn for the day. The second one has 24 points, and the right axis
        // carries the radiation unit.
        assertEquals(3, day.getData().getDataSetCount());
        assertEquals(24, day.getData().getDataSets().get(1).getEntryCount());
        assertEquals("W/㎡", text(activity, R.id.tv_chart_right_unit));

        // month: daily yield bars and PR of May 2024
        ((ViewGroup) activity.findViewById(R.id.bgt_time)).getChildAt(1).performClick();
        activity.findViewById(R.id.ll_select_time).performClick();
        pick(2024, 5, 0);
        await(() -> activity.findViewById(R.id.combineChart) != null);
        CombinedChart month = activity.findViewById(R.id.combineChart);
        assertEquals("2024-05", text(activity, R.id.tv_chart_time));
        assertEquals(2, month.getData().getBarData().getDataSetCount());
        // One bar entry per day of May gives 31. The PR is drawn as the single line data set.
        assertEquals(31, month.getData().getBarData().getDataSets().get(0).getEntryCount());
        assertEquals(1, month.getData().getLineData().getDataSetCount());

        // total: one point per year
        ((ViewGroup) activity.findViewById(R.id.bgt_time)).getChildAt(3).performClick();
        await(() -> activity.findViewById(R.id.chart) != null);
        LineChart total = activity.findViewById(R.id.chart);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_select_time).getVisibility());
        assertEquals(2, total.getData().getDataSets().get(0).getEntryCount());
    }

    /** The rated-power line keeps all its points when the radiation series is shorter. */
    @Test
    public void ratedPowerLineHasItsOwnLength() {
        // The first curve's radiation series is cut down to 20 values before the station is
        // opened.
        com.google.gson.JsonArray radiation = backend.data().getAsJsonObject("photovoltaic").getAsJsonArray("curves")
                .get(0).getAsJsonObject().getAsJsonArray("radiationValue");
        while (radiation.size() > 20) {
            radiation.remove(radiation.size() - 1);
        }
        PowerStationDetailActivity activity = StationDetailTest.open();
        await(() -> "1520.36".equals(text(activity, R.id.tv_current_kw)));
        activity.findViewById(R.id.ll_select_time).performClick();
        pick(2024, 5, 12);
        await(() -> activity.findViewById(R.id.item_chart) != null);
        LineChart day = activity.findViewById(R.id.item_chart);
        // Data set 1 still has all 24 points, while data set 2, fed from the trimmed radiation,
        // has 20.
        assertEquals(24, day.getData().getDataSets().get(1).getEntryCount());
        assertEquals(20, day.getData().getDataSets().get(2).getEntryCount());
    }

    /** Turns the wheels of the open date picker to the date (day 0: no day wheel) and confirms. */
    static void pick(int year, int month, int day) {
        // The latest dialog is the date picker opened by the caller's click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        // Wheel values are zero-based indices: 2024 - 2017 = 7 and 5 - 1 = 4. The wheels are found
        // in depth-first view order.
        turn(wheels.get(0), year - 2017);
        turn(wheels.get(1), month - 1);
        if (day > 0) {
            turn(wheels.get(2), day - 1);
        }
        // Confirms by clicking the first view whose text is "确定".
        click(dialog.getWindow().getDecorView(), "确定");
    }

    /**
     * NumberPicker.setValue does not notify its listener, so the listener is fetched through the
     * shadow and called by hand with the old and new values.
     */
    private static void turn(NumberPicker wheel, int index) {
        int old = wheel.getValue();
        wheel.setValue(index);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
    }

    /**
     * Depth-first walk that appends pickers in layout order; pick() relies on this order to tell
     * year, month and day apart.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Clicks the first TextView, in depth-first order, whose text equals the given text and
     * returns performClick's result. It returns false when no view matches.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(PowerStationDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
