/*
 * Receives the weather station reading loaded by WeatherStationPresenter; it declares no failure
 * callback.
 */
package com.torrelix.photovoltaic.homepage.view.iview;

import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.photovoltaic.homepage.bean.WeatherStationBean;

/**
 * 气象站
 */
public interface WeatherStationView extends BaseActionView {

    void onWeatherStationLoaded(WeatherStationBean weatherStationBean);
}
