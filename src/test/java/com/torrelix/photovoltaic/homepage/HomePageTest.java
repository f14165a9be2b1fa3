/*
 * Hosts HomePageFragment in a bare FragmentActivity. The tests check the summary header, one row
 * per station of the backend fixture, the navigation from a row and the pull-to-refresh. They also
 * check the empty and network-error views and the retry. backend.data() is the JSON the fake
 * server answers with. Editing it before a reload and then waiting for a different row count
 * proves that a new request was made. Any edit meant to affect the first load must be made before
 * host() runs.
 */
package com.torrelix.photovoltaic.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.torrelix.base.bean.event.NetWorkChangeEvent;
import com.torrelix.operation.module.warningInfo.ListGestures;
import com.torrelix.photovoltaic.PvTestBase;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.homepage.bean.StationInfo;
import com.torrelix.photovoltaic.homepage.view.activity.PowerStationDetailActivity;
import com.torrelix.photovoltaic.homepage.view.fragment.HomePageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;

/**
 * The photovoltaic home page, added to a host the way HomeMainFragment adds it.
 */
public class HomePageTest extends PvTestBase {

    @Test
    public void summaryAndOneRowPerStation() throws Exception {
        FragmentActivity host = host();
        View list = host.findViewById(R.id.recycler_home);
        // The fixture holds three stations.
        await(() -> adapter(list).getData().size() == 3);

        assertEquals("10642.4", text(host, R.id.tv_home_daily));
        assertEquals("5759885", text(host, R.id.tv_home_total));
        assertEquals("85%", text(host, R.id.tv_beat_item_head));
        assertEquals("当日PR 79.3%", text(host, R.id.tv_day_pr));
        assertEquals("-1.2%", text(host, R.id.tv_with_than_item_head));
        // Two comparison figures are coloured independently: tv_with_than_item_head shows -1.2% in
        // green, while tv_ring_than_item_head is red.
        assertEquals(ContextCompat.getColor(host, R.color.green_00D900), ((TextView) host.findViewById(R.id.tv_with_than_item_head)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(host, R.color.red_FF0000), ((TextView) host.findViewById(R.id.tv_ring_than_item_head)).getCurrentTextColor());
        assertEquals("1250.6 万kWh", text(host, R.id.tv_year_count));
        assertEquals("-3.1%", text(host, R.id.tv_month_percent));

        assertEquals("滨海光伏电站", ((StationInfo) adapter(list).getItem(1)).getStationName());
        String rows = allText(list);
        // Each expected text is followed by "|", so these checks match whole texts and not
        // prefixes. The same holds for the negative check on "发电正常" below.
        assertTrue(rows, rows.contains("阳光一号电站|") && rows.contains("当前功率 1520.36kW|") && rows.contains("部分逆变器故障停机|"));
        assertTrue(rows, !rows.contains("发电正常|"));

        // a row opens the station, its status strip the station's inverters
        android.support.v7.widget.RecyclerView recycler = (android.support.v7.widget.RecyclerView) list;
        // Row 0 (st001) opens the station detail. Row 1's status strip instead opens the inverter
        // list for st002, with "isActivity" set.
        recycler.getChildAt(0).findViewById(R.id.rl_homepage_item).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PowerStationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("st001", detail.getStringExtra("stationId"));
        recycler.getChildAt(1).findViewById(R.id.ll_status).performClick();
        Intent inverters = shadowOf(host).getNextStartedActivity();
        assertEquals(EquipmentActivity.class.getName(), inverters.getComponent().getClassName());
        assertEquals("st002", inverters.getStringExtra("stationId"));
        assertTrue(inverters.getBooleanExtra("isActivity", false));

        // a pull of a finger's length reloads the page
        backend.data().getAsJsonObject("photovoltaic").getAsJsonArray("stations").remove(2);
        ListGestures.pullDown(host.findViewById(R.id.refresh_home));
        await(() -> adapter(list).getData().size() == 2);
    }

    @Test
    public void emptyAndNoNetworkViews() throws Exception {
        // remove returns the array so the same stations can be restored before the retry.
        JsonArray stations = backend.data().getAsJsonObject("photovoltaic").remove("stations").getAsJsonArray();
        // An empty array, rather than a missing key, is what yields the empty-station view.
        backend.data().getAsJsonObject("photovoltaic").add("stations", new JsonArray());
        FragmentActivity host = host();
        View list = host.findViewById(R.id.recycler_home);
        await(() -> allText(list).contains("您还没有创建电站信息"));

        // Posting NetWorkChangeEvent(true) on the default EventBus swaps the empty view for the
        // network-problem view inside the same list.
        EventBus.getDefault().post(new NetWorkChangeEvent(true));
        await(() -> allText(list).contains("网络出现问题，请检查一下网络"));

        // 刷新 asks again
        backend.data().getAsJsonObject("photovoltaic").add("stations", stations);
        list.findViewById(com.example.base_lib.R.id.tv_empty_retry).performClick();
        await(() -> adapter(list).getData().size() == 3);
    }

    /**
     * Mirrors how the home page is added elsewhere: an empty argument bundle, tag "0" and a
     * container created at runtime.
     */
    private static FragmentActivity host() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        FrameLayout container = new FrameLayout(host);
        // The container needs an id for the fragment transaction to target it.
        container.setId(View.generateViewId());
        host.setContentView(container);
        // Class.newInstance needs the fragment to have an accessible no-argument constructor.
        HomePageFragment fragment = HomePageFragment.class.newInstance();
        fragment.setArguments(new Bundle());
        // commitNow runs the transaction at once, so the fragment's views can be found as soon as
        // host() returns.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment, "0").commitNow();
        return host;
    }

    private static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }
}
