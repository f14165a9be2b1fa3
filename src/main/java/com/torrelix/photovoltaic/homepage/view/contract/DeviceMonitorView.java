package com.torrelix.photovoltaic.homepage.view.contract;

import com.torrelix.base.baseaction.view.BaseActionView;

/**
 * 设备监视
 */
public interface DeviceMonitorView extends BaseActionView {

    <E> void showData(E e);
}
