package com.torrelix.photovoltaic.homepage.presenter;

import com.torrelix.photovoltaic.api.PhotovoltaicPresenter;
import com.torrelix.photovoltaic.homepage.view.iview.WeatherStationView;

import java.util.HashMap;
import java.util.Map;

/**
 * 气象站读数
 */
public class WeatherStationPresenter extends PhotovoltaicPresenter<WeatherStationView> {

    public void loadWeatherStation(String stationId, final WeatherStationView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        request(api().loadWeatherStation(params), result -> view.onWeatherStationLoaded(result.getData()), null);
    }
}
