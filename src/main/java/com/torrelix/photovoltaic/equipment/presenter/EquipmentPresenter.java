/*
 * Runs the three requests of the inverter list screen. They load the station list, the inverter
 * counts per status for a station, and one page of inverters filtered by station, name and status.
 * Each result goes straight to the matching EquipmentView callback. The page request also reports
 * a total row count for the list and turns any failure into an empty list.
 */
package com.torrelix.photovoltaic.equipment.presenter;

import com.torrelix.photovoltaic.api.PhotovoltaicPresenter;
import com.torrelix.photovoltaic.equipment.bean.Inverter;
import com.torrelix.photovoltaic.equipment.bean.InverterList;
import com.torrelix.photovoltaic.equipment.view.iview.EquipmentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 逆变器列表：电站、各状态的个数、按电站/名称/状态分页的逆变器
 */
public class EquipmentPresenter extends PhotovoltaicPresenter<EquipmentView> {

    /**
     * The empty map sends a body with no fields.
     */
    public void loadStations(final EquipmentView view) {
        request(api().loadStations(new HashMap<String, Object>()),
                result -> view.onStationsLoaded(result.getData()), null, null);
    }

    public void loadInverterStatus(String stationId, final EquipmentView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        request(api().loadInverterStatus(params), result -> view.onInverterStatusLoaded(result.getData()), null, null);
    }

    /**
     * 一页逆变器交给列表（onDataLoaded），并告知总数；请求失败时列表显示为空
     */
    public void loadInverters(String stationId, String inverterName, int inverterStatusId, int page, int pageSize,
                              final EquipmentView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        params.put("inverterName", inverterName);
        params.put("inverterStatusId", inverterStatusId);
        // page is 1-based, because the count below puts page 1 at row 0.
        params.put("page", page);
        params.put("pageSize", pageSize);
        request(api().loadInverters(params), result -> {
            InverterList inverterList = result.getData();
            List<Inverter> inverters = inverterList.getInverterDataList();
            view.onDataLoaded(inverters);
            // setDataCount takes the number of rows in all, known once the last page has come
            int size = inverters == null ? 0 : inverters.size();
            // On the last page the total is exact; on earlier pages it is estimated as pageCount
            // times pageSize. With pageSize 20 and pageCount 3, page 3 with 7 rows gives
            // 2*20+7=47, and page 1 gives 3*20=60. A null inverter list counts as 0 rows.
            view.setDataCount(page >= inverterList.getPageCount() ? (page - 1) * pageSize + size
                    : inverterList.getPageCount() * pageSize);
        }, view::onDataEmpty, view::onDataEmpty);
    }
}
