/*
 * Receives the loaded inverter detail from EquipmentDetailPresenter.
 */
package com.torrelix.photovoltaic.equipment.view.callback;

import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.photovoltaic.equipment.bean.InverterDetail;

/**
 * 逆变器详情界面
 */
public interface EquipmentDetailView extends BaseActionView {

    void showInverterDetail(InverterDetail inverterDetail);
}
