/*
 * Opens PowerStationDetailActivity for station "st001" and switches between its three tabs. Each
 * tab's fragment is tagged with its index. Tab 0 exists from the start, and tabs 1 and 2 appear on
 * their first click. Switching hides the previous fragment instead of removing it, so returning to
 * a tab shows the same instance again. open() is the shared entry point used by the other station
 * detail tests.
 */
package com.torrelix.photovoltaic.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.torrelix.photovoltaic.PvTestBase;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.homepage.view.activity.PowerStationDetailActivity;
import com.torrelix.photovoltaic.homepage.view.fragment.DeviceMonitorFragment;
import com.torrelix.photovoltaic.homepage.view.fragment.OperatingDataFragment;
import com.torrelix.photovoltaic.homepage.view.fragment.StationInfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * The station detail as a home-page row opens it; its three tabs switch.
 */
public class StationDetailTest extends PvTestBase {

    @Test
    public void threeTabsSwitch() {
        PowerStationDetailActivity activity = open();
        ViewGroup tabs = activity.findViewById(R.id.bgt_power_station_title);
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertEquals(Arrays.asList("运行数据", "设备监视", "电站信息"), texts(tabs));
        // Only the first tab's fragment exists on start, under tag "0".
        assertTrue(fragments.findFragmentByTag("0") instanceof OperatingDataFragment);

        tabs.getChildAt(1).performClick();
        // The fragment for a tab is added on its first click, tagged with the tab index; the one
        // left is hidden, not removed.
        await(() -> fragments.findFragmentByTag("1") != null);
        assertTrue(fragments.findFragmentByTag("1") instanceof DeviceMonitorFragment);
        assertTrue(fragments.findFragmentByTag("0").isHidden());

        tabs.getChildAt(2).performClick();
        await(() -> fragments.findFragmentByTag("2") != null);
        assertTrue(fragments.findFragmentByTag("2") instanceof StationInfoFragment);
        assertTrue(fragments.findFragmentByTag("1").isHidden());

        tabs.getChildAt(0).performClick();
        // Going back to tab 0 reshows its existing fragment instead of adding a new one.
        await(() -> !fragments.findFragmentByTag("0").isHidden());
        assertTrue(fragments.findFragmentByTag("2").isHidden());
        // The station id reaches the info fragment under the argument key "id".
        assertEquals("st001", fragments.findFragmentByTag("2").getArguments().getString("id"));
    }

    /**
     * "st001" is the station the backend fixture knows and the one whose figures the other tests
     * assert.
     */
    static PowerStationDetailActivity open() {
        Intent intent = new Intent();
        intent.putExtra("stationId", "st001");
        intent.putExtra("stationName", "阳光一号电站");
        return Robolectric.buildActivity(PowerStationDetailActivity.class, intent).setup().get();
    }
}
