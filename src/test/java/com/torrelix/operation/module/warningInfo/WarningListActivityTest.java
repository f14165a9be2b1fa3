/*
 * Robolectric test of a station's alarm list, plus the rows helper that the other alarm tests
 * import. The test launches the list with stationIntent and checks the first page. It then pulls
 * up for the next page, edits the stored data, pulls down to reload, and finally recreates the
 * activity. rows reads the BaseQuickAdapter data of the rv_query_fragment RecyclerView found under
 * the given view, so it serves any screen that holds that list.
 */
package com.torrelix.operation.module.warningInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.operation.R;
import com.torrelix.operation.common.entities.warninginfo.WarningListRespObj;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.warningInfo.view.activity.WarningListActivity;
import com.torrelix.operation.module.warningInfo.view.fragment.WarningFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class WarningListActivityTest extends OldAppTestCase {

    /**
     * Package-private and static so the detail and fragment tests can import it; the raw adapter
     * cast is why unchecked is suppressed.
     */
    @SuppressWarnings("unchecked")
    static List<WarningListRespObj.AlarmMessagesBean> rows(View screen) {
        RecyclerView list = screen.findViewById(R.id.rv_query_fragment);
        return ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData();
    }

    /** A station's alarms, ten a page, newest first; pull up loads the rest, pull down reloads; turned, one list. */
    @Test
    public void stationAlarmsPagedRefreshedAndLoadedMore() {
        storeSession();
        ActivityController<WarningListActivity> controller = Robolectric.buildActivity(WarningListActivity.class,
                ListGestures.stationIntent(WarningListActivity.class, "ST001", "青浦泛能站")).setup();
        WarningListActivity activity = controller.get();
        ListGestures.settle();
        View screen = activity.getWindow().getDecorView();
        List<WarningListRespObj.AlarmMessagesBean> rows = rows(screen);
        // Ten rows on the first page although the station has more, as the pull up below shows.
        assertEquals(10, rows.size());
        assertEquals("10001", rows.get(0).getAlarmId());
        for (WarningListRespObj.AlarmMessagesBean row : rows) {
            assertEquals("ST001", row.getStationId());
        }
        PullToRefreshLayout refresh = screen.findViewById(R.id.refresh_view);
        ListGestures.pullUp(refresh);
        // Pull up appends the remaining two rows, 10 + 2 = 12, with 10012 last at index 11.
        assertEquals(12, rows(screen).size());
        assertEquals("10012", rows(screen).get(11).getAlarmId());

        JsonObject first = backend.data().getAsJsonObject("operation").getAsJsonObject("warning")
                .getAsJsonArray("alarms").get(0).getAsJsonObject();
        // Adding an entry to the first stored alarm's readBy list is expected to make the reload
        // report it read, with readStatus "1".
        first.getAsJsonArray("readBy").add("open-0002");
        ListGestures.pullDown(refresh);
        // Pull down starts again from the first page, so the list shrinks back from 12 to 10.
        assertEquals(10, rows(screen).size());
        assertEquals("1", rows(screen).get(0).getReadStatus());

        // turned (recreated), the screen shows its one list
        assertEquals(1, controller.recreate().get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof WarningFragment).count());
    }
}
