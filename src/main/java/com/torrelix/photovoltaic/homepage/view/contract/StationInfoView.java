/*
 * Receives station information and the hideLoading signal that StationInfoPresenter sends after
 * every outcome.
 */
package com.torrelix.photovoltaic.homepage.view.contract;

import com.torrelix.base.baseaction.view.BaseActionView;

/**
 * 电站信息
 */
public interface StationInfoView extends BaseActionView {

    <E> void showStationInfo(E e);

    void hideLoading();
}
