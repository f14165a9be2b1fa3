/*
 * Station detail screen: a three-tab title bar switches between operating data, device monitoring
 * and station info fragments inside one container. The station id and name come from the intent in
 * initData, are used for the page title, and are passed to each fragment as its arguments.
 * Fragments are created lazily on first selection and kept afterwards, being hidden and shown
 * rather than replaced.
 */
package com.torrelix.photovoltaic.homepage.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.torrelix.base.baseaction.activity.BaseActivity;
import com.torrelix.base.customview.BigChangeTitle;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.homepage.view.fragment.DeviceMonitorFragment;
import com.torrelix.photovoltaic.homepage.view.fragment.OperatingDataFragment;
import com.torrelix.photovoltaic.homepage.view.fragment.StationInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class PowerStationDetailActivity extends BaseActivity implements BigChangeTitle.OnTitleSelectListener {

    @BindView(R.id.bgt_power_station_title)
    BigChangeTitle bigChangeTitle;

    private FragmentManager fragmentManager;
    /**
     * Index into this array is both the tab position and the fragment tag: tab 1 is tagged "1".
     */
    private Class<?>[] fragmentClasses;

    private String stationId;
    private String stationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_station_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses stationName read in initData, so this depends on initData having run first.
        setTitle(stationName);
        initTitles();
        initFragments();
        setToolbarScrollable(false);
    }

    private void initTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("运行数据");
        titles.add("设备监视");
        titles.add("电站信息");
        bigChangeTitle.setTitles(titles);
        bigChangeTitle.setOnTitleSelectListener(this);
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();

        // The order must match the titles added in initTitles.
        fragmentClasses = new Class[]{
                OperatingDataFragment.class,
                DeviceMonitorFragment.class,
                StationInfoFragment.class
        };
        // Shows the first tab's fragment immediately, before any title is selected.
        switchFragment(0);
    }

    @Override
    public void onTitleSelected(int index) {
        // Indexes outside 0 to 2 are ignored, leaving the current fragment on screen.
        switch (index) {
            case 0:
                switchFragment(0);
                break;
            case 1:
                switchFragment(1);
                break;
            case 2:
                switchFragment(2);
                break;
            default:
        }
    }

    /**
     * 切换不同的{@link Fragment}
     */
    private void switchFragment(int index) {
        // Tags are the index as text, which lets the lookups find fragments that already exist,
        // including ones restored by the FragmentManager.
        String tag = String.valueOf(index);
        Fragment dest = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // All existing tab fragments are hidden first, so only the destination is visible after
        // the commit.
        for (int i = 0; i < fragmentClasses.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(i));
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }

        // First visit to a tab: for index 1 the tag "1" is not found, so DeviceMonitorFragment is
        // built through its no-argument constructor and added under "1". A later visit finds it
        // and only shows it.
        if (dest == null) {
            try {
                dest = (Fragment) fragmentClasses[index].newInstance();
                Bundle arguments = new Bundle();
                // Fragments read the station under the keys "id" and "name", not the intent's
                // "stationId" and "stationName".
                arguments.putString("id", stationId);
                arguments.putString("name", stationName);
                dest.setArguments(arguments);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            transaction.add(R.id.fl_power_station, dest, tag);
        } else {
            transaction.show(dest);
        }

        // Commits even after the activity state has been saved, accepting that this change may be
        // dropped on restore instead of throwing.
        transaction.commitAllowingStateLoss();
    }

}
