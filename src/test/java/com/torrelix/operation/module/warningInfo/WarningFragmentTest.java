/*
 * Tests the alarm list on the first tab of IHomeActivity, narrowed through the PullDownMenu
 * pdm_warning_menu. Each step opens a menu tab with openTab, picks a row of the shown drop-down
 * ListView with tapRow, and checks the alarm ids in adapter order through ids. The device filter
 * is a GridView; the test clicks a cell's text and then tv_sure_btn before settling and checking.
 */
package com.torrelix.operation.module.warningInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.torrelix.operation.R;
import com.torrelix.operation.common.entities.warninginfo.WarningListRespObj;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.rootui.view.IHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.torrelix.operation.module.warningInfo.WarningListActivityTest.rows;
import static org.junit.Assert.assertEquals;

public class WarningFragmentTest extends OldAppTestCase {

    /**
     * Collects alarm ids in the list's current order, so the assertions check both which alarms
     * remain and their order.
     */
    private static List<String> ids(View screen) {
        List<String> ids = new ArrayList<>();
        for (WarningListRespObj.AlarmMessagesBean row : rows(screen)) {
            ids.add(row.getAlarmId());
        }
        return ids;
    }

    /** On the old home's first tab, a station, a sort order and a filter narrow and order the alarms. */
    @Test
    public void stationSortAndFilterNarrowAndOrder() {
        storeSession();
        IHomeActivity home = Robolectric.buildActivity(IHomeActivity.class).setup().get();
        ListGestures.settle();
        View screen = home.getWindow().getDecorView();
        ViewGroup menu = screen.findViewById(R.id.pdm_warning_menu);
        assertEquals(10, rows(screen).size());

        ListGestures.openTab(menu, 0);
        ListGestures.tapRow(menu, ListView.class, 2);      // 松江综合能源站
        // Station row 2 leaves three alarms, ids 10013 to 10015.
        assertEquals(Arrays.asList("10013", "10014", "10015"), ids(screen));

        ListGestures.openTab(menu, 1);
        ListGestures.tapRow(menu, ListView.class, 1);      // 级别排序
        // The sort keeps the same three alarms and moves 10014 to the front.
        assertEquals(Arrays.asList("10014", "10013", "10015"), ids(screen));

        ListGestures.openTab(menu, 2);
        GridView devices = menu.findViewById(R.id.gv_device_item);
        // Cell 5 is clicked on its text view, not through the GridView's item click.
        devices.getChildAt(5).findViewById(R.id.text).performClick();      // 变压器
        menu.findViewById(R.id.tv_sure_btn).performClick();
        ListGestures.settle();
        // Station and device filters together leave a single alarm.
        assertEquals(Arrays.asList("10015"), ids(screen));
    }
}
