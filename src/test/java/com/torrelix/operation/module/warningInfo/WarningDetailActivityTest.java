/*
 * Robolectric tests of an alarm's detail screen, fed from data that the tests edit in place
 * through backend.data(). The first test opens a station's alarm list and taps the first row to
 * get the detail's intent. It pauses and stops the list while the detail runs, then backs out and
 * restarts the list to see the row marked read. The second test removes fields from the stored
 * alarm, the description before launch and the first history record's time later, and re-reads the
 * detail after a pause and resume. publishTime forces a full-size layout so the history list has a
 * bound first row to read.
 */
package com.torrelix.operation.module.warningInfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrelix.operation.R;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.warningInfo.view.activity.WarningDetailActivity;
import com.torrelix.operation.module.warningInfo.view.activity.WarningListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.torrelix.operation.module.warningInfo.WarningListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WarningDetailActivityTest extends OldAppTestCase {

    /** An alarm's detail shows its history; opening it marks it read and the station's list shows it read. */
    @Test
    public void detailShowsHistoryAndListShowsItRead() {
        storeSession();
        ActivityController<WarningListActivity> list = Robolectric.buildActivity(WarningListActivity.class,
                ListGestures.stationIntent(WarningListActivity.class, "ST001", "青浦泛能站")).setup();
        ListGestures.settle();
        View screen = list.get().getWindow().getDecorView();
        // The local RecyclerView named rows and the statically imported rows(View) coexist because
        // Java keeps variable and method names apart; rows(screen) still calls the method.
        RecyclerView rows = screen.findViewById(R.id.rv_query_fragment);
        assertEquals("0", rows(screen).get(0).getReadStatus());
        // The tv_isWarning marker in row 0 is shown while the alarm is unread, and the last
        // assertion expects it hidden afterwards.
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_isWarning).isShown());

        // The tap goes to the row's ll_warning_item child rather than to the row view, and the
        // intent it starts is read back instead of launched.
        ListGestures.tapInRow(rows, 0, R.id.ll_warning_item);
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(WarningDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Pausing and stopping the list puts it in the background state, so the later
        // restart().resume() runs its return path.
        list.pause().stop();
        WarningDetailActivity detail = Robolectric.buildActivity(WarningDetailActivity.class, opened).setup().get();
        ListGestures.settle();
        assertEquals("1#冷水机组冷凝器出水温度过高", ((TextView) detail.findViewById(R.id.tv_warning_wtms)).getText().toString());
        assertEquals("1级", ((TextView) detail.findViewById(R.id.tv_warning_bjdj)).getText().toString());
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_query_fragment)).getAdapter().getItemCount());

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Back only finishes the detail; no other screen is started.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The same list activity is brought back, so screen and rows still point at its views; the
        // changed read status below has to come from what the list does on its return.
        list.restart().resume();
        ListGestures.settle();
        assertEquals("10001", rows(screen).get(0).getAlarmId());
        assertEquals("1", rows(screen).get(0).getReadStatus());
        // Row 1 belongs to the same station, so the list still holds that station's alarms after
        // returning.
        assertEquals("ST001", rows(screen).get(1).getStationId());
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_isWarning).isShown());
    }

    /** An alarm without a description still shows its detail and history; a record without a time shows none. */
    @Test
    public void detailWithoutDescriptionOrTime() {
        storeSession();
        // Edits go into the JSON tree that backend.data() returns, so answers sent after an edit
        // reflect it.
        JsonObject alarm = backend.data().getAsJsonObject("operation").getAsJsonObject("warning")
                .getAsJsonArray("alarms").get(0).getAsJsonObject();
        alarm.remove("content");
        ActivityController<WarningDetailActivity> detail = Robolectric.buildActivity(WarningDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WarningDetailActivity.class).putExtra("alarmId", "10001")
                        .putExtra("stationId", "ST001").putExtra("equipmentId", "EQ101")).setup();
        ListGestures.settle();
        // The station name still shows even though the alarm's content field was removed before
        // launch.
        assertEquals("青浦泛能站", ((TextView) detail.get().findViewById(R.id.tv_warning_zdmc)).getText().toString());
        RecyclerView history = detail.get().findViewById(R.id.rv_query_fragment);
        assertEquals("2024-06-03 14:30:00", publishTime(history));

        // Removing the time in the stored data changes nothing on screen until the detail asks
        // again; the pause and resume below are how the test brings that about, and the empty
        // string is the text expected for a record with no time.
        alarm.getAsJsonArray("history").get(0).getAsJsonObject().remove("firstTime");
        detail.pause().resume();
        ListGestures.settle();
        assertEquals("", publishTime(history));
    }

    /** The publish time shown in the first history row, the screen laid out tall enough to show the list. */
    private static String publishTime(RecyclerView history) {
        // Measuring and laying out the root at 1080 by 3000 px gives the RecyclerView room to
        // create and bind its rows; before a layout pass findViewHolderForAdapterPosition(0)
        // returns null.
        View root = history.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 3000);
        return ((TextView) history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_first_publish_time)).getText().toString();
    }
}
