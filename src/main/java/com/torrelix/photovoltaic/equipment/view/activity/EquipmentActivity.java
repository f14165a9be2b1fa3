/*
 * Hosts EquipmentFragment with the base title bar hidden, handing on whatever Intent extras
 * started it as the fragment's arguments.
 */
package com.torrelix.photovoltaic.equipment.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.torrelix.base.baseaction.activity.BaseActivity;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.view.fragment.EquipmentFragment;

public class EquipmentActivity extends BaseActivity {

    private EquipmentFragment fragment;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 开启事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = new EquipmentFragment();
        Bundle bundle = this.getIntent().getExtras();
        // Without extras the fragment is given no arguments, so its getArguments() returns null.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // replace rather than add, so any fragment already in fl_fragment is removed instead of a
        // second one being stacked on top.
        transaction.replace(R.id.fl_fragment, fragment);
        transaction.commit();
    }
}
