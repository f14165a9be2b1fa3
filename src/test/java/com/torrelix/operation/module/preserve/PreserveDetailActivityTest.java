/*
 * Checks that opening a maintenance item's detail marks it read in the station's list. The list is
 * paused and stopped while the detail is shown, then restarted and resumed, which must reload the
 * rows with their new read status. FilterCache is emptied before the test because its chosen
 * values are static and would otherwise carry over from earlier tests.
 */
package com.torrelix.operation.module.preserve;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrelix.operation.R;
import com.torrelix.operation.common.util.FilterCache;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.preserve.view.activity.PreserveDetailActivity;
import com.torrelix.operation.module.preserve.view.activity.PreserveListActivity;
import com.torrelix.operation.module.warningInfo.ListGestures;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static com.torrelix.operation.module.preserve.PreserveListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreserveDetailActivityTest extends OldAppTestCase {

    @Before
    public void noFilterChosen() {
        // The field is static and shared by the whole process, so a filter chosen in another test
        // would otherwise narrow this list.
        FilterCache.cachedStrings = new ArrayList<>();
    }

    /** An item's detail; opening it marks it read and the station's list shows it read. */
    @Test
    public void detailMarksTheItemRead() {
        storeSession();
        ActivityController<PreserveListActivity> list = Robolectric.buildActivity(PreserveListActivity.class,
                ListGestures.stationIntent(PreserveListActivity.class, "ST001", "青浦泛能站")).setup();
        ListGestures.settle();
        View screen = list.get().getWindow().getDecorView();
        RecyclerView rows = screen.findViewById(R.id.rv_query_fragment);
        // A read status of "0" marks the first row as unread before it is opened.
        assertEquals("0", rows(screen).get(0).getReadStatus());

        ListGestures.tapInRow(rows, 0, R.id.ll_item);
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        // The list is paused and stopped as if the detail were covering it, so that the later
        // restart and resume can reload it.
        list.pause().stop();
        PreserveDetailActivity detail = Robolectric.buildActivity(PreserveDetailActivity.class, opened).setup().get();
        ListGestures.settle();
        // The detail shows the item's risk description, station name and device type.
        assertEquals("变压器绕组温度持续偏高，绝缘老化风险", ((TextView) detail.findViewById(R.id.tv_risk_describe)).getText().toString());
        assertEquals("青浦泛能站", ((TextView) detail.findViewById(R.id.tv_stationName)).getText().toString());
        assertEquals("变压器", ((TextView) detail.findViewById(R.id.tv_deviceType)).getText().toString());

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        list.restart().resume();
        ListGestures.settle();
        // The reload keeps all 6 of 青浦泛能站's items, with 20001 still first.
        assertEquals(6, rows(screen).size());
        assertEquals("20001", rows(screen).get(0).getMaintainId());
        assertEquals("1", rows(screen).get(0).getReadStatus());
        // Once the item is read, its unread marker is no longer shown.
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_isRead).isShown());
    }
}
