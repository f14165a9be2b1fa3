/*
 * Opens for the router path /operation/supplydata, takes a station id and name from the launching
 * intent and hands them to a DataFragment placed in fragment_container. The fields set in
 * initParams are read in initOthers, which therefore depends on that order; no title bar is shown.
 */
package com.torrelix.operation.module.supplementarydata.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.module.supplementarydata.view.fragment.DataFragment;
import com.torrelix.operations.R;

@Route(path = "/operation/supplydata")
public class SupplyDataListActivity extends BaseActivity {
    private String tag = this.getClass().getSimpleName();
    /**
     * Empty unless a bundle arrives; a bundle missing the key leaves null instead.
     */
    private String stationId = "";
    private String stationName = "";
    /**
     * Only logged; nothing else here reads it.
     */
    private String flag;


    @Override
    protected int getLayoutId() {
        return R.layout.supply_data_layout_list;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            // Station data is nested in a Bundle extra called "bundle".
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null){
                stationId = bundle.getString("stationId");
                stationName = bundle.getString("stationName");
            }

            Log.i(tag, "initParams: flag="+flag+",stationId="+stationId+",stationName="+stationName);
        } else {
            Log.i(tag, "Not receive parameter!");
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        FragmentManager fm = getSupportFragmentManager();
        // A recreated screen (e.g. after rotation) already holds its restored fragment.
        if (fm.findFragmentById(R.id.fragment_container) != null) return;
        FragmentTransaction transaction = fm.beginTransaction();
        // Receives the empty defaults when the intent had no bundle, and null for any key the
        // bundle lacked.
        DataFragment supplyListFragment = DataFragment.newInstance(stationId,stationName);
        transaction.add(R.id.fragment_container, supplyListFragment);
        transaction.commit();
    }
}
