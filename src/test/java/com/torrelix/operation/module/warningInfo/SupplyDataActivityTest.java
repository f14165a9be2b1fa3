/*
 * Follows an alarm from its detail screen to its supplementary-data screen under Robolectric. The
 * test launches the detail with alarm, station and equipment extras, checks that the entry row is
 * visible with its pending count, and clicks it. It then builds the next screen from the exact
 * intent the detail started, so whatever extras the detail adds reach it unchanged. The count on
 * the detail and the row count on the next screen both come to three.
 */
package com.torrelix.operation.module.warningInfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.operation.R;
import com.torrelix.operation.common.entities.SupplyDataListInfo;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.warningInfo.view.activity.SupplyDataActivity;
import com.torrelix.operation.module.warningInfo.view.activity.WarningDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SupplyDataActivityTest extends OldAppTestCase {

    /** The detail's entry opens the supplementary data of that alarm. */
    @Test
    @SuppressWarnings("unchecked")
    public void detailOpensTheAlarmsSupplementaryData() {
        // The session goes in before the activity is built, because setup() runs onCreate through
        // onResume in one call.
        storeSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarningDetailActivity.class);
        intent.putExtra("alarmId", "10001");
        intent.putExtra("stationId", "ST001");
        intent.putExtra("equipmentId", "EQ101");
        WarningDetailActivity detail = Robolectric.buildActivity(WarningDetailActivity.class, intent).setup().get();
        // Runs posted work so the entry and its count are filled in before they are checked.
        ListGestures.settle();
        View entry = detail.findViewById(R.id.rl_warning_detail_go);
        assertEquals(View.VISIBLE, entry.getVisibility());
        assertEquals("有3条数据待补录", ((TextView) detail.findViewById(R.id.tv_data_count)).getText().toString());

        entry.performClick();
        // getNextStartedActivity returns the intent the click passed to startActivity; Robolectric
        // does not launch it, so the next line builds that activity by hand.
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(SupplyDataActivity.class.getName(), opened.getComponent().getClassName());
        SupplyDataActivity supply = Robolectric.buildActivity(SupplyDataActivity.class, opened).setup().get();
        ListGestures.settle();
        RecyclerView list = supply.findViewById(R.id.rv_item_show);
        // The raw BaseQuickAdapter cast is what needs the unchecked suppression on this method.
        List<SupplyDataListInfo.DataListBean> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        assertEquals(3, rows.size());
        assertEquals("冷凝器出水温度", rows.get(0).getTypeVal());
        assertEquals("1#冷水机组冷凝器出水温度过高", rows.get(0).getAlarmContent());
    }
}
