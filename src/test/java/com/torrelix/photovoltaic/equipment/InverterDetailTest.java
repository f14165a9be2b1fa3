/*
 * Robolectric tests of EquipmentDetailActivity, which shows one inverter with a DC tab and an AC
 * tab held as fragments tagged "0" and "1". open builds the activity with the inverter's id, a
 * status id and a station id cut from the inverter id. The tests then await the title and the tab
 * fragment's view, read the adapters of each tab's two lists, and move between inverters of the
 * same status with the next button and with flings. fling sends a down, a move and an up straight
 * to the activity's onTouchEvent, bypassing the view tree.
 */
package com.torrelix.photovoltaic.equipment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torrelix.photovoltaic.PvTestBase;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel1;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel2;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel3;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * An inverter's detail as a row of the list (tab 正常 of station st001) opens it.
 */
public class InverterDetailTest extends PvTestBase {

    @Test
    public void dcAndAcTabsAndMovingAlong() {
        EquipmentDetailActivity activity = open("st001-inv02", "1");
        TextView title = activity.findViewById(com.example.base_lib.R.id.tv_mid_title);
        // The title first shows the name from the intent, so the wait is on the loaded name and on
        // tab "0" having a view; findFragmentByTag returns null until the fragment is added.
        await(() -> "1#逆变器02".equals(title.getText().toString()) && tab(activity, "0") != null && tab(activity, "0").getView() != null);

        // DC: two MPPT rows and the total DC power, then the string currents two by two
        View dc = tab(activity, "0").getView();
        View dcFirst = dc.findViewById(R.id.rv_equipment_fragment);
        // Three rows in the first list: two MPPT rows as InverterLevel3 and, at index 2, the total
        // as InverterLevel1; the second list holds four rows.
        assertEquals(3, adapter(dcFirst).getData().size());
        assertEquals("MPPT1", ((InverterLevel3) adapter(dcFirst).getItem(0)).getName());
        assertEquals("总直流功率", ((InverterLevel1) adapter(dcFirst).getItem(2)).getName());
        assertEquals(4, adapter(dc.findViewById(R.id.rv_other_fragment)).getData().size());

        // AC: yields, hours and frequency, then the phases and the powers
        activity.findViewById(R.id.tv_select_type_communication).performClick();
        // The AC fragment appears under tag "1" only after the switch, hence the wait.
        await(() -> tab(activity, "1") != null && tab(activity, "1").getView() != null);
        View ac = tab(activity, "1").getView();
        assertEquals(5, adapter(ac.findViewById(R.id.rv_equipment_fragment)).getData().size());
        View acOther = ac.findViewById(R.id.rv_other_fragment);
        assertEquals(7, adapter(acOther).getData().size());
        assertEquals("A相", ((InverterLevel2) adapter(acOther).getItem(0)).getName());
        // Switching hides the DC fragment instead of removing it, so it is still found by its tag.
        assertEquals(true, tab(activity, "0").isHidden());

        // previous and next among the 正常 inverters: 01, 02, 03 ...
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_photovoltaic_last_one).getVisibility());
        // Next moves from 02 to 03 among the inverters of status "1", the status passed to open.
        activity.findViewById(R.id.ll_photovoltaic_next_one).performClick();
        await(() -> "1#逆变器03".equals(title.getText().toString()));

        // a fling to the right goes back, one to the left goes on
        fling(activity, 100, 400);
        // A fling from x 100 to 400 goes back one inverter, to 02.
        await(() -> "1#逆变器02".equals(title.getText().toString()));
        fling(activity, 400, 100);
        // From x 400 to 100 goes on again, to 03.
        await(() -> "1#逆变器03".equals(title.getText().toString()));
        // After moving, the AC tab is still the one shown, and it holds its seven rows for the new
        // inverter.
        assertEquals(7, adapter(tab(activity, "1").getView().findViewById(R.id.rv_other_fragment)).getData().size());
    }

    /** The DC tab of an inverter whose detail comes without an MPPT list shows the rest. */
    @Test
    public void dcTabWithoutMpptList() {
        // With inverter st003-inv03 and status "0", the station id becomes st003.
        EquipmentDetailActivity activity = open("st003-inv03", "0");
        await(() -> tab(activity, "0") != null && tab(activity, "0").getView() != null);
        View dcFirst = tab(activity, "0").getView().findViewById(R.id.rv_equipment_fragment);
        // With no MPPT list the first list keeps only the total row, and the detail block stays
        // visible.
        assertEquals(1, adapter(dcFirst).getData().size());
        assertEquals("总直流功率", ((InverterLevel1) adapter(dcFirst).getItem(0)).getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_equipment_detail).getVisibility());
    }

    /** Without a loaded detail (an inverter the server does not know) tabs and flings do nothing. */
    @Test
    public void tabsAndFlingsWithoutADetail() {
        EquipmentDetailActivity activity = open("st001-inv99", "0");
        // The wait is on the toast the screen shows for an unknown inverter.
        await(() -> "逆变器不存在".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_select_type_communication).performClick();
        fling(activity, 400, 100);
        // Neither fragment was ever added, so both tags still find nothing after the tap and the
        // fling.
        assertEquals(null, tab(activity, "0"));
        assertEquals(null, tab(activity, "1"));
    }

    private static EquipmentDetailActivity open(String inverterId, String statusId) {
        Intent intent = new Intent();
        intent.putExtra("inverterId", inverterId);
        intent.putExtra("inverterName", "逆变器");
        // The first five characters are taken as the station id, so "st001-inv02" gives "st001";
        // every inverter id passed here must start with one.
        intent.putExtra("stationId", inverterId.substring(0, 5));
        intent.putExtra("inverterStatusId", statusId);
        return Robolectric.buildActivity(EquipmentDetailActivity.class, intent).setup().get();
    }

    private static Fragment tab(EquipmentDetailActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Three events 10 ms apart at y 300, with the move at the midpoint, so 100 to 400 passes
     * through 250. They go to the activity's onTouchEvent directly, so no view consumes them
     * first.
     */
    private static void fling(EquipmentDetailActivity activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
    }
}
