/*
 * Fetches a station's run data and its chart series through the shared request helper and passes
 * each result to StationRunDataView. Both error callbacks of both requests go to onRequestError,
 * so the view handles every failure through that one method.
 */
package com.torrelix.photovoltaic.homepage.presenter;

import com.torrelix.photovoltaic.api.PhotovoltaicPresenter;
import com.torrelix.photovoltaic.homepage.view.iview.StationRunDataView;

import java.util.HashMap;
import java.util.Map;

/**
 * 电站运行数据：当前功率、发电量、PR 以及日/月/年/总图表数据
 */
public class StationRunDataPresenter extends PhotovoltaicPresenter<StationRunDataView> {

    public void getStationRunData(final StationRunDataView view, String stationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        request(api().getStationRunData(params), result -> view.onStationRunData(result.getData()), view::onRequestError, view::onRequestError);
    }

    /**
     * @param date 日：yyyy-M-d，月：yyyy-M，年：yyyy，总：空
     * @param type 0日 1月 2年 3总
     */
    public void getStationRunDataMap(final StationRunDataView view, String stationId, String date, final int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        params.put("date", date);
        params.put("type", type);
        // type is captured and handed back with the data, so the view knows which chart (day,
        // month, year or total) a reply belongs to without keeping request state of its own.
        request(api().getStationRunDataMap(params), result -> view.onStationRunDataMap(result.getData(), type), view::onRequestError, view::onRequestError);
    }
}
