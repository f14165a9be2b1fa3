package com.torrelix.photovoltaic.equipment.presenter;

import com.torrelix.photovoltaic.api.PhotovoltaicPresenter;
import com.torrelix.photovoltaic.equipment.view.callback.EquipmentDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * 逆变器详情（含同状态下的上一台、下一台）
 */
public class EquipmentDetailPresenter extends PhotovoltaicPresenter<EquipmentDetailView> {

    public void loadInverterDetail(String stationId, String inverterId, String inverterStatusId, final EquipmentDetailView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        params.put("inverterId", inverterId);
        params.put("inverterStatusId", inverterStatusId);
        request(api().loadInverterDetail(params), result -> view.showInverterDetail(result.getData()), null);
    }
}
