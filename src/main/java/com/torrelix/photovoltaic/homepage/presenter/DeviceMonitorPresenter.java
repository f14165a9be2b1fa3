package com.torrelix.photovoltaic.homepage.presenter;

import com.torrelix.photovoltaic.api.PhotovoltaicPresenter;
import com.torrelix.photovoltaic.homepage.view.contract.DeviceMonitorView;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备监视：逆变器总数、各状态个数和气象站辐照
 */
public class DeviceMonitorPresenter extends PhotovoltaicPresenter<DeviceMonitorView> {

    public void loadDeviceMonitor(final DeviceMonitorView view, String stationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        request(api().loadDeviceMonitor(params), result -> view.showData(result.getData()), null);
    }
}
