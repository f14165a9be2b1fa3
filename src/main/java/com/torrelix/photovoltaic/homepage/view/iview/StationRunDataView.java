/*
 * Receives run data, chart data tagged with its type (0 day, 1 month, 2 year, 3 total), and one
 * shared request-failure signal.
 */
package com.torrelix.photovoltaic.homepage.view.iview;

import com.torrelix.base.baseaction.view.BaseActionView;

/**
 * 电站运行数据
 */
public interface StationRunDataView extends BaseActionView {

    <E> void onStationRunData(E e);

    <E> void onStationRunDataMap(E e, int type);

    void onRequestError();
}
