/*
 * Drives the inverter search end to end under Robolectric. The list screen loads and a station is
 * chosen in the title dropdown. The title's right icon then starts the query screen, and
 * submitting there with the keyboard's search key starts a new EquipmentActivity flagged
 * "isSearch". search() takes each started Intent in turn and builds the next screen from it, so it
 * has to be called right after the click that starts the query screen. The second search starts
 * from the result screen, which finishes itself, and ends on the not-found view.
 */
package com.torrelix.photovoltaic.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.photovoltaic.PvTestBase;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.bean.Inverter;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentQueryActivity;
import com.torrelix.photovoltaic.equipment.view.fragment.EquipmentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The search, opened from the inverter list's title icon, lists the matching inverters of the
 * station chosen there; the result screen's search box opens a new search in its place.
 */
public class InverterSearchTest extends PvTestBase {

    @Test
    public void searchListsTheChosenStationsMatchesOrTheNotFoundView() {
        EquipmentActivity list = Robolectric.buildActivity(EquipmentActivity.class).setup().get();
        View rows = list.findViewById(R.id.rv_equipment_fragment);
        // Waiting for the default station's ten rows before switching means the later wait for
        // four rows can only be met by the reload for the station at dropdown index 1.
        await(() -> adapter(rows) != null && adapter(rows).getData().size() == 10);
        pickStation(list, fragment(list).getTitleTextView(), 1);
        await(() -> adapter(rows).getData().size() == 4);

        // The right icon's id comes from base_lib's R class, not the app's own R.
        tapShown(fragment(list).getView().findViewById(com.example.base_lib.R.id.rl_right_icon));
        EquipmentActivity found = search(list, "逆变器0");
        View foundList = found.findViewById(R.id.rv_equipment_fragment);
        // The null check comes first because the new screen's adapter may not be set yet. For
        // "逆变器0" under the chosen station the result holds four rows, each checked below against
        // the station's "2#逆变器0" prefix.
        await(() -> adapter(foundList) != null && adapter(foundList).getData().size() == 4);
        BaseQuickAdapter matches = adapter(foundList);
        for (int i = 0; i < 4; i++) {
            assertTrue(((Inverter) matches.getItem(i)).getInverterName().startsWith("2#逆变器0"));
        }
        // The result screen keeps the list's title but hides the status radio strip that the plain
        // list shows.
        assertEquals("逆变器列表", fragment(found).getTitleTextView().getText().toString());
        assertEquals(View.GONE, found.findViewById(R.id.hs_list_radios).getVisibility());

        // Tapping the search field on a result screen finishes it, so the next search replaces
        // that screen instead of stacking on it.
        tapShown(found.findViewById(R.id.tv_search_equipment));
        assertTrue(found.isFinishing());
        EquipmentActivity none = search(found, "不存在");
        View emptyList = none.findViewById(R.id.rv_equipment_fragment);
        // The not-found text is rendered inside the list view itself, while the adapter's data
        // stays empty.
        await(() -> adapter(emptyList) != null && allText(emptyList).contains("没有找到"));
        assertEquals(0, adapter(emptyList).getData().size());
    }

    /**
     * Resolves the fragment hosted in fl_fragment; the cast fails if that container holds another
     * fragment type.
     */
    private static EquipmentFragment fragment(EquipmentActivity activity) {
        return (EquipmentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
    }

    /** On the search screen {@code from} opened, types the name and submits it with the keyboard's search key. */
    private static EquipmentActivity search(Activity from, String name) {
        // getNextStartedActivity removes the Intent it returns, so each call consumes exactly one
        // start recorded by the shadow.
        Intent query = shadowOf(from).getNextStartedActivity();
        EquipmentQueryActivity queryActivity = Robolectric.buildActivity(EquipmentQueryActivity.class, query).setup().get();
        EditText box = queryActivity.findViewById(R.id.et_query_equipment);
        box.setText(name);
        // Setting the text must already show the clear-input icon before anything is submitted.
        assertEquals(View.VISIBLE, queryActivity.findViewById(R.id.iv_delete_input_query_equipment).getVisibility());
        // Calling onEditorAction with IME_ACTION_SEARCH stands for pressing the search key on the
        // soft keyboard.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(queryActivity.isFinishing());
        Intent started = shadowOf(queryActivity).getNextStartedActivity();
        assertEquals(EquipmentActivity.class.getName(), started.getComponent().getClassName());
        // The default of false makes the assertion fail when the extra is absent, not only when it
        // is false.
        assertTrue(started.getBooleanExtra("isSearch", false));
        // The screen is built from the very Intent the query screen started, so it sees the search
        // extras.
        return Robolectric.buildActivity(EquipmentActivity.class, started).setup().get();
    }
}
