/*
 * Robolectric tests of the inverter list for one station, with status tabs above a paged list.
 * open builds EquipmentActivity with station extras. The tests then await the first page of ten,
 * read the tab labels with texts, and drive the EquipmentFragment directly through onLoadMore and
 * onRefresh with the screen's PullToRefreshLayout. The second test shortens the stored status list
 * before open, so the screen starts with fewer statuses than tabs.
 */
package com.torrelix.photovoltaic.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.photovoltaic.PvTestBase;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.bean.Inverter;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.equipment.view.fragment.EquipmentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * The inverter list of one station, as a tap on a home-page row's status strip
 * opens it.
 */
public class EquipmentListTest extends PvTestBase {

    @Test
    public void statusCountsRowsPagingAndRefresh() {
        EquipmentActivity activity = open();
        View tabs = activity.findViewById(R.id.bgt_title);
        View list = activity.findViewById(R.id.rv_equipment_fragment);

        // The first page holds 10 of 12 inverters, and the counts on the status tabs, 7 + 2 + 1 +
        // 1 + 1, add up to the 12 on the first tab.
        await(() -> adapter(list) != null && adapter(list).getData().size() == 10);
        assertEquals(Arrays.asList("全部(12)", "正常(7)", "亚健康(2)", "非故障停机(1)", "故障停机(1)", "离线(1)"), texts(tabs));

        // the next page comes below the first
        EquipmentFragment fragment = (EquipmentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        PullToRefreshLayout refresh = activity.findViewById(R.id.refresh_view);
        // onLoadMore is called on the fragment in place of a drag, with the layout passed in as
        // the gesture would pass it.
        fragment.onLoadMore(refresh);
        await(() -> adapter(list).getData().size() == 12);
        // The two added rows follow the first ten, so the twelfth sits at index 11.
        assertEquals("1#逆变器12", ((Inverter) adapter(list).getItem(11)).getInverterName());

        // a status tab lists only its inverters
        ((android.view.ViewGroup) tabs).getChildAt(2).performClick();
        // Tab child 2 narrows the list to its two inverters, 07 and 08, matching its count of 2.
        await(() -> adapter(list).getData().size() == 2);
        BaseQuickAdapter rows = adapter(list);
        assertEquals("1#逆变器07", ((Inverter) rows.getItem(0)).getInverterName());
        assertEquals("1#逆变器08", ((Inverter) rows.getItem(1)).getInverterName());

        // pull to refresh asks for the counts and the rows again
        backend.data().getAsJsonObject("photovoltaic").getAsJsonArray("inverters").get(0).getAsJsonObject().addProperty("statusId", 2);
        // The first stored inverter's statusId was just set to 2. After the refresh the selected
        // tab is expected to show 3 rows, and one inverter moves between counts: 2 + 1 = 3 and 7 -
        // 1 = 6.
        fragment.onRefresh(refresh);
        await(() -> adapter(list).getData().size() == 3 && texts(tabs).contains("亚健康(3)"));
        assertTrue(texts(tabs).contains("正常(6)"));
    }

    /** Fewer than six statuses from the server: the placeholder tabs stay, and a later one lists every inverter. */
    @Test
    public void fewerStatusesKeepThePlaceholders() {
        JsonArray statuses = backend.data().getAsJsonObject("photovoltaic").getAsJsonArray("statuses");
        // Index 4 goes before index 3 so the second removal still hits the element that was at 3;
        // the other way round, the second call would drop the element that was at 5.
        statuses.remove(4);
        statuses.remove(3);
        EquipmentActivity activity = open();
        View tabs = activity.findViewById(R.id.bgt_title);
        View list = activity.findViewById(R.id.rv_equipment_fragment);
        await(() -> adapter(list) != null && adapter(list).getData().size() == 10);
        // With two statuses gone, the sixth tab still carries its placeholder text, with "--" in
        // place of a count.
        assertEquals("离线（--）", texts(tabs).get(5));

        ((android.view.ViewGroup) tabs).getChildAt(5).performClick();
        // Tapping that placeholder tab gives a first page of ten again, the size of the unfiltered
        // first page.
        await(() -> adapter(list).getData().size() == 10);
    }

    private static EquipmentActivity open() {
        Intent intent = new Intent();
        intent.putExtra("stationId", "st001");
        intent.putExtra("stationName", "阳光一号电站");
        intent.putExtra("isActivity", true);
        return Robolectric.buildActivity(EquipmentActivity.class, intent).setup().get();
    }
}
