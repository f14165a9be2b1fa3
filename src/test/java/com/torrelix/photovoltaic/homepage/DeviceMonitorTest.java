/*
 * Opens the station detail through StationDetailTest.open, switches to its second tab and checks
 * the inverter counts per status. Clicking a count starts EquipmentActivity with the status index
 * in "position". The list screen uses that index as its selected title tab and shows only
 * inverters of that status. A second test asks for a station id the backend fixture lacks and
 * checks the error toast and the closed loading dialog. text() is package-visible so the other
 * detail tests reuse it.
 */
package com.torrelix.photovoltaic.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelix.base.customview.BigChangeTitle;
import com.torrelix.photovoltaic.PvTestBase;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.bean.Inverter;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.homepage.view.activity.PowerStationDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The device monitor (second tab of the station detail); a count opens the
 * inverter list on its status.
 */
public class DeviceMonitorTest extends PvTestBase {

    @Test
    public void countsPerStatusOpenTheListOnThatStatus() {
        PowerStationDetailActivity activity = StationDetailTest.open();
        ((ViewGroup) activity.findViewById(R.id.bgt_power_station_title)).getChildAt(1).performClick();
        // The tab's views exist only after its fragment is attached; until then findViewById
        // returns null and text() would throw.
        await(() -> activity.findViewById(R.id.tv_inverter_num) != null && "(12)".equals(text(activity, R.id.tv_inverter_num)));
        // The total is 12 while 7 + 2 + 1 = 10, so the statuses not asserted here account for the
        // remaining two.
        assertEquals("总计12", text(activity, R.id.tv_inverter_num_total));
        assertEquals("7", text(activity, R.id.tv_device_normal));
        assertEquals("2", text(activity, R.id.tv_device_sub_health));
        assertEquals("1", text(activity, R.id.tv_device_failure_stop));
        assertEquals("812W/㎡", text(activity, R.id.tv_weather_station_num));

        activity.findViewById(R.id.tv_device_sub_health).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Sub-health maps to index 2, matching the third tab in the list's tab order. The default
        // 0 would mean the first tab, so the assertion tells a missing extra apart.
        assertEquals(2, started.getIntExtra("position", 0));
        EquipmentActivity list = Robolectric.buildActivity(EquipmentActivity.class, started).setup().get();
        View rows = list.findViewById(R.id.rv_equipment_fragment);
        // Two rows match the sub-health count of 2 shown on the monitor.
        await(() -> adapter(rows) != null && adapter(rows).getData().size() == 2);
        assertEquals(2, ((BigChangeTitle) list.findViewById(R.id.bgt_title)).getTitleIndex());
        assertEquals("1#逆变器07", ((Inverter) adapter(rows).getItem(0)).getInverterName());
    }

    /** A station the server does not know: the loading dialog closes and the message shows. */
    @Test
    public void failedLoadClosesTheLoadingDialog() {
        Intent intent = new Intent();
        intent.putExtra("stationId", "st999");
        intent.putExtra("stationName", "无此电站");
        PowerStationDetailActivity activity = Robolectric.buildActivity(PowerStationDetailActivity.class, intent).setup().get();
        ((ViewGroup) activity.findViewById(R.id.bgt_power_station_title)).getChildAt(1).performClick();
        // The station id "st999" is unknown to the backend fixture, so loading fails with this
        // toast.
        await(() -> "电站不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading dialog shown for the request; it must be dismissed on
        // failure as well as on success.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Throws if the id is absent or not a TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
