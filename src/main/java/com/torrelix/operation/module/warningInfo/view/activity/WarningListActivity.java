/*
 * Reads a flag and a station id and name from the launching intent, then shows a WarningFragment
 * for that station in the fragment container. The station name and id travel in a nested "bundle"
 * extra. initOthers builds the fragment from the fields that initParams fills, so it relies on
 * initParams having run first.
 */
package com.torrelix.operation.module.warningInfo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.module.warningInfo.view.fragment.WarningFragment;
import com.torrelix.operations.R;

@Route(path = "/operation/warninglist")
public class WarningListActivity extends BaseActivity {

    private String logTag = getClass().getSimpleName();
    private String flag;

    /**
     * These start empty so the fragment gets "" when no bundle is passed. A bundle that lacks a
     * key sets the field to null, because Bundle.getString returns null for a missing key.
     */
    private String stationId = "";
    private String stationName = "";


    @Override
    protected int getLayoutId() {
        return R.layout.warning_layout_list;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        if (intent != null) {
            // Within this class, flag is only written to the log.
            flag = intent.getStringExtra("flag");
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                stationId = bundle.getString("stationId");
                stationName = bundle.getString("stationName");
            }
            Log.i(logTag, "initParams: flag=" + flag + ",stationId="
                    + stationId + ",stationName=" + stationName);
        } else {
            Log.i(logTag, "Not receive parameter!");
        }

    }

    @Override
    protected void initOthers() {
        super.initOthers();
        FragmentManager manager = getSupportFragmentManager();
        // A recreated screen (e.g. after rotation) already holds its restored fragment.
        if (manager.findFragmentById(R.id.fragment_container) != null) return;
        FragmentTransaction ft = manager.beginTransaction();
        // When the screen is opened from the home header tiles, no bundle is sent, so both
        // arguments are "".
        WarningFragment warningFragment = WarningFragment.newInstance(stationId, stationName);
        ft.add(R.id.fragment_container, warningFragment);
        ft.commit();
    }

}
