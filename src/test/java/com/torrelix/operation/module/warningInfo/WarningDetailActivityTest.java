package com.torrelix.operation.module.warningInfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrelix.operation.R;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.warningInfo.view.activity.WarningDetailActivity;
import com.torrelix.operation.module.warningInfo.view.activity.WarningListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.torrelix.operation.module.warningInfo.WarningListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WarningDetailActivityTest extends OldAppTestCase {

    /** Issue 11, job 3: an alarm's detail shows its history; opening it marks it read and the station's list shows it read. */
    @Test
    public void detailShowsHistoryAndListShowsItRead() {
        storeSession();
        ActivityController<WarningListActivity> list = Robolectric.buildActivity(WarningListActivity.class,
                ListGestures.stationIntent(WarningListActivity.class, "ST001", "青浦泛能站")).setup();
        ListGestures.settle();
        View screen = list.get().getWindow().getDecorView();
        RecyclerView rows = screen.findViewById(R.id.rv_query_fragment);
        assertEquals("0", rows(screen).get(0).getReadStatus());
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_isWarning).isShown());

        ListGestures.tapInRow(rows, 0, R.id.ll_warning_item);
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(WarningDetailActivity.class.getName(), opened.getComponent().getClassName());
        list.pause().stop();
        WarningDetailActivity detail = Robolectric.buildActivity(WarningDetailActivity.class, opened).setup().get();
        ListGestures.settle();
        assertEquals("1#冷水机组冷凝器出水温度过高", ((TextView) detail.findViewById(R.id.tv_warning_wtms)).getText().toString());
        assertEquals("1级", ((TextView) detail.findViewById(R.id.tv_warning_bjdj)).getText().toString());
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_query_fragment)).getAdapter().getItemCount());

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());
        list.restart().resume();
        ListGestures.settle();
        assertEquals("10001", rows(screen).get(0).getAlarmId());
        assertEquals("1", rows(screen).get(0).getReadStatus());
        assertEquals("ST001", rows(screen).get(1).getStationId());
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_isWarning).isShown());
    }
}
