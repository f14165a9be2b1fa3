/*
 * Opens EquipmentActivity with no extras and waits for the default station's ten rows. It then
 * switches station through the title's dropdown and checks that the title, the six status tab
 * counts and the rows all follow the new station. pickStation returns the popup so that its
 * content and dismissal can be checked after the choice.
 */
package com.torrelix.photovoltaic.equipment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrelix.photovoltaic.PvTestBase;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.bean.Inverter;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.equipment.view.fragment.EquipmentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * The inverter list as the operation tab's 设备 tile opens it (no extras); the
 * station is picked in the title's dropdown.
 */
public class StationDropdownTest extends PvTestBase {

    @Test
    public void pickingAStationReloadsCountsAndRows() {
        EquipmentActivity activity = Robolectric.buildActivity(EquipmentActivity.class).setup().get();
        View tabs = activity.findViewById(R.id.bgt_title);
        View list = activity.findViewById(R.id.rv_equipment_fragment);
        EquipmentFragment fragment = (EquipmentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        TextView title = fragment.getTitleTextView();

        await(() -> adapter(list) != null && adapter(list).getData().size() == 10);
        assertEquals("阳光一号电站", title.getText().toString());

        PopupWindow popup = pickStation(activity, title, 1);
        // The dropdown's RecyclerView shows one child per station, three here.
        assertEquals(3, ((RecyclerView) popup.getContentView()).getChildCount());

        // Both conditions must hold together, so none of the assertions below runs against the
        // previous station's tabs or rows.
        await(() -> texts(tabs).get(0).equals("全部(4)") && adapter(list).getData().size() == 4);
        assertEquals("滨海光伏电站", title.getText().toString());
        // The per-status counts 1 + 1 + 0 + 2 + 0 sum to the 4 shown on the "全部" tab.
        assertEquals(Arrays.asList("全部(4)", "正常(1)", "亚健康(1)", "非故障停机(0)", "故障停机(2)", "离线(0)"), texts(tabs));
        assertEquals("2#逆变器01", ((Inverter) adapter(list).getItem(0)).getInverterName());
        // After the pick the popup is dismissed and the title is enabled again, so the dropdown
        // can be reopened.
        assertEquals(false, popup.isShowing());
        assertEquals(true, title.isEnabled());
    }
}
