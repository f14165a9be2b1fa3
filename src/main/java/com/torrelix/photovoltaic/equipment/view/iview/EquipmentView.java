package com.torrelix.photovoltaic.equipment.view.iview;

import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.photovoltaic.equipment.bean.InverterStatus;
import com.torrelix.photovoltaic.equipment.bean.Station;

import java.util.List;

/**
 * 逆变器列表界面
 */
public interface EquipmentView extends BaseActionView {

    void onInverterStatusLoaded(List<InverterStatus> inverterStatuses);

    void onStationsLoaded(List<Station> stations);
}
