/*
 * Opens for the router path /operation/preserve, reads a station id and name sent by the caller,
 * and shows a PreserveFragment made for that station in fragment_container. initOthers builds the
 * fragment from the fields that initParams fills, so it relies on initParams having run first; the
 * screen has no title bar.
 */
package com.torrelix.operation.module.preserve.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.module.preserve.view.fragment.PreserveFragment;
import com.torrelix.operations.R;

@Route(path = "/operation/preserve")
public class PreserveListActivity extends BaseActivity{
    private String tag = this.getClass().getSimpleName();
    /**
     * Starts empty and stays so when no bundle arrives; a bundle without the key sets it to null,
     * as Bundle.getString does for missing keys.
     */
    private String stationId = "";
    private String stationName = "";
    /**
     * Read from the intent but used here only in the log line.
     */
    private String flag;
    @Override
    protected int getLayoutId() {
        return R.layout.perserve_layout_list;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent != null){
            flag = intent.getStringExtra("flag");
            // The station values come inside a nested Bundle under the key "bundle", not as
            // top-level extras.
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null){
                stationId = bundle.getString("stationId");
                stationName = bundle.getString("stationName");
            }

            Log.i(tag, "initParams: flag="+flag+",stationId="+stationId+",stationName="+stationName);
        }else{
            Log.i(tag, "Not receive parameter!");
        }

    }

    @Override
    protected void initOthers() {
        super.initOthers();

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the restored fragment is kept; a new one is added only on a first start.
        if (fm.findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        PreserveFragment fragment = PreserveFragment.newInstance(stationId,stationName);
        // add() puts the new fragment into the still empty fragment_container.
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
    }
}
