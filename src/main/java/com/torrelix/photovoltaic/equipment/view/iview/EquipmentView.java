/*
 * Contract of the inverter list screen. Paged rows, onDataEmpty and setDataCount come from
 * ListDataView, and two extra callbacks receive the station choices and the status counts.
 */
package com.torrelix.photovoltaic.equipment.view.iview;

import com.torrelix.base.customview.recyclerView.ListDataView;
import com.torrelix.photovoltaic.equipment.bean.Inverter;
import com.torrelix.photovoltaic.equipment.bean.InverterStatus;
import com.torrelix.photovoltaic.equipment.bean.Station;

import java.util.List;

/**
 * 逆变器列表界面（一页逆变器经 ListDataView 交给列表）
 */
public interface EquipmentView extends ListDataView<Inverter> {

    /**
     * Receives the loadInverterStatus list unchanged, including the status entry with id 0.
     */
    void onInverterStatusLoaded(List<InverterStatus> inverterStatuses);

    void onStationsLoaded(List<Station> stations);
}
