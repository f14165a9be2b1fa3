/*
 * Shows device monitoring for one power station: inverter counts split into five statuses, the
 * inverter total and the weather station's instant radiation. The station id and name come from
 * the fragment arguments in onCreate. They are sent to the presenter when the view is built and on
 * each pull to refresh, and the presenter's result comes back through showData. Taps on a status
 * count, the inverter block or the weather block open a detail activity, passing the same station
 * id and name.
 */
package com.torrelix.photovoltaic.homepage.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.base.baseaction.fragment.BaseActionFragment;
import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.customview.dialog.LoadingDialog;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.common.utils.IntentUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.homepage.presenter.DeviceMonitorPresenter;
import com.torrelix.photovoltaic.homepage.bean.DeviceMonitorRespObj;
import com.torrelix.photovoltaic.homepage.view.contract.DeviceMonitorView;
import com.torrelix.photovoltaic.homepage.view.activity.WeatherStationActivity;

public class DeviceMonitorFragment extends BaseActionFragment implements DeviceMonitorView {

    @BindView(R.id.tv_device_normal)
    TextView normalTv;
    @BindView(R.id.tv_device_sub_health)
    TextView healthTv;
    @BindView(R.id.tv_device_no_failure_stop)
    TextView noStopTv;
    @BindView(R.id.tv_device_failure_stop)
    TextView stopTv;
    @BindView(R.id.tv_device_offline)
    TextView offlineTv;
    @BindView(R.id.tv_inverter_num)
    TextView inverterNumTv;
    @BindView(R.id.tv_weather_station_num)
    TextView stationNumTv;
    @BindView(R.id.tv_inverter_num_total)
    TextView inverterNumTotalTv;

    private PullToRefreshLayout refreshLayout;
    /**
     * Both stay null when the fragment has no arguments. Otherwise an absent "id" becomes "" and
     * an absent "name" becomes "0".
     */
    private String stationId;
    private String stationName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            stationId = bundle.getString("id", "");
            stationName = bundle.getString("name", "0");
        }
    }

    @Override
    protected BaseActionPresenter createPresenter() {
        return createDeviceMonitorPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading dialog is shown before the first request is issued.
        LoadingDialog.show(getActivity());
        ((DeviceMonitorPresenter) presenter).loadDeviceMonitor(this, stationId);
        initRefreshLayout();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    private void initRefreshLayout() {
        // The refresh layout is looked up in the host activity, not in this fragment's view, so
        // the host layout must contain station_info_refresh_home or the next line throws.
        refreshLayout = (PullToRefreshLayout) getHostActivity().findViewById(R.id.station_info_refresh_home);
        // Only pull-down refresh is used, so onLoadMore is left empty.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                ((DeviceMonitorPresenter) presenter).loadDeviceMonitor(DeviceMonitorFragment.this, stationId);
                // The refresh indicator is finished right after the request is issued, without
                // waiting for the response.
                pullToRefreshLayout.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
    }

    /**
     * createPresenter delegates here, so a subclass can supply another DeviceMonitorPresenter.
     * initView and the refresh listener cast the presenter to this type.
     */
    protected DeviceMonitorPresenter createDeviceMonitorPresenter() {
        return new DeviceMonitorPresenter();
    }

    @OnClick({R.id.tv_device_normal, R.id.tv_device_sub_health, R.id.tv_device_no_failure_stop, R.id.tv_device_failure_stop,
            R.id.tv_device_offline, R.id.ll_inverter_device, R.id.rl_weather_station})
    public void onClick(View v) {
        // Every target gets the station id, name and the isActivity flag. The five status cells
        // add a position from 1 to 5, in the same order as the counts filled in showData.
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putString("stationName", stationName);
        bundle.putBoolean("isActivity", true);
        if (v.getId() == R.id.tv_device_normal) {
            bundle.putInt("position", 1);
            IntentUtils.startActivity(getHostActivity(), EquipmentActivity.class, bundle);
        } else if (v.getId() == R.id.tv_device_sub_health) {
            bundle.putInt("position", 2);
            IntentUtils.startActivity(getHostActivity(), EquipmentActivity.class, bundle);
        } else if (v.getId() == R.id.tv_device_no_failure_stop) {
            bundle.putInt("position", 3);
            IntentUtils.startActivity(getHostActivity(), EquipmentActivity.class, bundle);
        } else if (v.getId() == R.id.tv_device_failure_stop) {
            bundle.putInt("position", 4);
            IntentUtils.startActivity(getHostActivity(), EquipmentActivity.class, bundle);
        } else if (v.getId() == R.id.tv_device_offline) {
            bundle.putInt("position", 5);
            IntentUtils.startActivity(getHostActivity(), EquipmentActivity.class, bundle);
        } else if (v.getId() == R.id.ll_inverter_device) {
            // The inverter block opens the equipment screen with no position extra.
            IntentUtils.startActivity(getHostActivity(), EquipmentActivity.class, bundle);
        } else if (v.getId() == R.id.rl_weather_station) {
            // The weather screen receives the name under both "stationName" and "name".
            bundle.putString("name",stationName);
            IntentUtils.startActivity(getHostActivity(), WeatherStationActivity.class, bundle);
        }

    }

    @Override
    public <E> void showData(E e) {
        // The response must be a DeviceMonitorRespObj, and its inverter and weather parts must be
        // non-null.
        DeviceMonitorRespObj deviceMonitorRespObj = (DeviceMonitorRespObj) e;
        DeviceMonitorRespObj.InverterMonitorVOBean inverterMonitorVOBean = deviceMonitorRespObj.getInverterMonitorVO();
        // The inverter total is shown twice: a count of 12 reads "(12)" in one view and "总计12" in
        // the other.
        inverterNumTv.setText("(" + inverterMonitorVOBean.getTotalInverterCount() + ")");
        inverterNumTotalTv.setText("总计" + inverterMonitorVOBean.getTotalInverterCount());
        // Counts are applied only when exactly five statuses arrive, read by index in the order
        // normal, sub-health, no-failure stop, failure stop and offline. With any other size the
        // five count views keep their previous text.
        if (inverterMonitorVOBean.getInverterStatus().size() == 5) {
            for (int i = 0; i < 5; i++) {
                DeviceMonitorRespObj.InverterMonitorVOBean.InverterStatusBean inverterStatusBean = inverterMonitorVOBean.getInverterStatus().get(i);
                if (i == 0) {//正常
                    normalTv.setText(inverterStatusBean.getCount() + "");
                } else if (i == 1) {//亚健康
                    healthTv.setText(inverterStatusBean.getCount() + "");
                } else if (i == 2) {//无故障停机
                    noStopTv.setText(inverterStatusBean.getCount() + "");
                } else if (i == 3) {//故障停机
                    stopTv.setText(inverterStatusBean.getCount() + "");
                } else if (i == 4) {//通讯中断
                    offlineTv.setText(inverterStatusBean.getCount() + "");
                }
            }
        }

        DeviceMonitorRespObj.WeatherStationMonitorVOBean weatherStationMonitorVOBean = deviceMonitorRespObj.getWeatherStationMonitorVO();
        stationNumTv.setText(weatherStationMonitorVOBean.getInstantRadiation());
    }

}
