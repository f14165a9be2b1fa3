/*
 * Checks that the maintenance tab of the older home screen narrows its list by station and then by
 * equipment type. The test switches to the fourth bottom tab, finds PreserveFragment's view among
 * the added fragments, and drives the filter menu through ListGestures. After each choice it
 * compares the list's maintenance ids with the expected ones.
 */
package com.torrelix.operation.module.preserve;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.chaychan.library.BottomBarLayout;
import com.torrelix.operation.R;
import com.torrelix.operation.common.entities.preserve.PreserveListRespObj;
import com.torrelix.operation.common.util.FilterCache;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.preserve.view.fragment.PreserveFragment;
import com.torrelix.operation.module.rootui.view.IHomeActivity;
import com.torrelix.operation.module.warningInfo.ListGestures;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.torrelix.operation.module.preserve.PreserveListActivityTest.rows;
import static org.junit.Assert.assertEquals;

public class PreserveFragmentTest extends OldAppTestCase {

    @Before
    public void noFilterChosen() {
        FilterCache.cachedStrings = new ArrayList<>();
    }

    /**
     * Collects the maintenance ids of the rows in their current order, so whole lists can be
     * compared in one assertion.
     */
    private static List<String> ids(View screen) {
        List<String> ids = new ArrayList<>();
        for (PreserveListRespObj.MaintainMessagesBean row : rows(screen)) {
            ids.add(row.getMaintainId());
        }
        return ids;
    }

    /** On the old home's maintenance tab, a station and the stand-in's equipment types narrow the list. */
    @Test
    public void stationAndEquipmentTypesNarrowTheList() {
        storeSession();
        IHomeActivity home = Robolectric.buildActivity(IHomeActivity.class).setup().get();
        ListGestures.settle();
        ((BottomBarLayout) home.findViewById(R.id.bb_location_set)).getChildAt(3).performClick();
        ListGestures.settle();
        View screen = null;
        // If no PreserveFragment is found, screen stays null and the next line throws.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PreserveFragment) {
                screen = fragment.getView();
            }
        }
        ViewGroup menu = screen.findViewById(R.id.pdm_preserve_menu);
        // With no filter, the first page holds 10 rows.
        assertEquals(10, rows(screen).size());

        // Menu tab 0 is the station filter.
        ListGestures.openTab(menu, 0);
        ListGestures.tapRow(menu, ListView.class, 1);      // 青浦泛能站
        // Choosing the station narrows the list to its 6 items, 20001 to 20006.
        assertEquals(Arrays.asList("20001", "20002", "20003", "20004", "20005", "20006"), ids(screen));

        ListGestures.openTab(menu, 1);
        GridView types = menu.findViewById(R.id.gv_device_item);
        // One type is chosen from the first group; tv_ijkl then switches the grid to the other
        // group, from which the second type is chosen. Only confirming with tv_sure_btn applies
        // both.
        types.getChildAt(0).findViewById(R.id.text).performClick();        // ABCD: 变压器
        menu.findViewById(R.id.tv_ijkl).performClick();
        ListGestures.settle();
        types.getChildAt(1).findViewById(R.id.text).performClick();        // IJKL: 冷水机组
        menu.findViewById(R.id.tv_sure_btn).performClick();
        ListGestures.settle();
        // Both types together leave only 20001 and 20002.
        assertEquals(Arrays.asList("20001", "20002"), ids(screen));
    }
}
