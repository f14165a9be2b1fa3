package com.torrelix.photovoltaic.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.photovoltaic.PvTestBase;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.bean.Inverter;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentQueryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Issue 4, job 3: the search box as the list's search opens it; the result list it starts.
 */
public class InverterSearchTest extends PvTestBase {

    @Test
    public void searchListsMatchesOrTheNotFoundView() {
        EquipmentActivity found = search("逆变器1");
        View list = found.findViewById(R.id.rv_equipment_fragment);
        await(() -> adapter(list) != null && adapter(list).getData().size() == 3);
        BaseQuickAdapter rows = adapter(list);
        for (int i = 0; i < 3; i++) {
            assertTrue(((Inverter) rows.getItem(i)).getInverterName().contains("逆变器1"));
        }
        assertEquals(View.GONE, found.findViewById(R.id.hs_list_radios).getVisibility());
        assertEquals(View.VISIBLE, found.findViewById(R.id.ll_search).getVisibility());

        EquipmentActivity none = search("不存在");
        View emptyList = none.findViewById(R.id.rv_equipment_fragment);
        await(() -> adapter(emptyList) != null && allText(emptyList).contains("没有找到"));
        assertEquals(0, adapter(emptyList).getData().size());
    }

    /** Types the name into the search box and submits it with the keyboard's search key. */
    private EquipmentActivity search(String name) {
        Intent query = new Intent();
        query.putExtra("inverterName", "");
        query.putExtra("stationId", "st001");
        query.putExtra("stationName", "阳光一号电站");
        EquipmentQueryActivity queryActivity = Robolectric.buildActivity(EquipmentQueryActivity.class, query).setup().get();
        EditText box = queryActivity.findViewById(R.id.et_query_equipment);
        box.setText(name);
        assertEquals(View.VISIBLE, queryActivity.findViewById(R.id.iv_delete_input_query_equipment).getVisibility());
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(queryActivity.isFinishing());
        Intent started = shadowOf(queryActivity).getNextStartedActivity();
        assertEquals(EquipmentActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isSearch", false));
        return Robolectric.buildActivity(EquipmentActivity.class, started).setup().get();
    }
}
