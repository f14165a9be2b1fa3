package com.torrelix.photovoltaic.homepage.presenter;

import android.support.v4.app.Fragment;

import com.torrelix.base.customview.dialog.LoadingDialog;
import com.torrelix.photovoltaic.api.PhotovoltaicPresenter;
import com.torrelix.photovoltaic.homepage.view.contract.StationInfoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 电站信息
 */
public class StationInfoPresenter extends PhotovoltaicPresenter<StationInfoView> {

    /**
     * @param showLoading 首次加载显示加载框（view 为电站信息 Fragment），下拉刷新时不显示
     */
    public void loadStationInfo(final StationInfoView view, String stationId, boolean showLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        if (showLoading) {
            LoadingDialog.show(((Fragment) view).getActivity());
        }
        request(api().loadStationInfo(params), result -> {
            view.hideLoading();
            view.showStationInfo(result.getData());
        }, view::hideLoading);
    }
}
