/*
 * Weather station screen that asks its presenter to load readings for the station id in the intent
 * and shows them in eight text views. initListener sets the title, finds the views and then starts
 * the load; the presenter answers through onWeatherStationLoaded, which copies each reading into
 * its view.
 */
package com.torrelix.photovoltaic.homepage.view.activity;

import android.widget.TextView;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.activity.BaseActionActivity;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.homepage.bean.WeatherStationBean;
import com.torrelix.photovoltaic.homepage.presenter.WeatherStationPresenter;
import com.torrelix.photovoltaic.homepage.view.iview.WeatherStationView;

public class WeatherStationActivity extends BaseActionActivity implements WeatherStationView {

    private TextView averageWindSpeedView;
    private TextView backplaneTemperatureView;
    private TextView dailyRadiationView;
    private TextView environmentHumidityView;
    private TextView environmentTemperatureView;
    private TextView instantRadiationView;
    private TextView instantWindDirectionView;
    private TextView instantWindSpeedView;

    @Override
    protected BaseActionPresenter createPresenter() {
        // Delegates to an overridable factory, so a subclass can supply another
        // WeatherStationPresenter without changing the cast in initListener.
        return createWeatherStationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_station;
    }


    protected WeatherStationPresenter createWeatherStationPresenter() {
        return new WeatherStationPresenter();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Reads the keys "name" and "stationId"; the name is used only as the page title.
        String name = getIntent().getStringExtra("name");
        String stationId = getIntent().getStringExtra("stationId");
        setTitle(name);

        // The views are looked up before the load is started, so they are set when
        // onWeatherStationLoaded fills them.
        averageWindSpeedView = (TextView) findViewById(R.id.averageWindSpeed);
        backplaneTemperatureView = (TextView) findViewById(R.id.backplaneTemperature);
        dailyRadiationView = (TextView) findViewById(R.id.dailyRadiation);
        environmentHumidityView = (TextView) findViewById(R.id.environmentHumidity);
        environmentTemperatureView = (TextView) findViewById(R.id.environmentTemperature);
        instantRadiationView = (TextView) findViewById(R.id.instantRadiation);
        instantWindDirectionView = (TextView) findViewById(R.id.instantWindDirection);
        instantWindSpeedView = (TextView) findViewById(R.id.instantWindSpeed);


        ((WeatherStationPresenter)presenter).loadWeatherStation(stationId, this);

    }

    @Override
    public void onWeatherStationLoaded(WeatherStationBean weatherStationBean) {
        // Each reading is shown as returned, with no unit or formatting added here.
        averageWindSpeedView.setText(weatherStationBean.getAverageWindSpeed());
        backplaneTemperatureView.setText(weatherStationBean.getBackplaneTemperature());
        dailyRadiationView.setText(weatherStationBean.getDailyRadiation());
        environmentHumidityView.setText(weatherStationBean.getEnvironmentHumidity());
        environmentTemperatureView.setText(weatherStationBean.getEnvironmentTemperature());
        instantRadiationView.setText(weatherStationBean.getInstantRadiation());
        instantWindDirectionView.setText(weatherStationBean.getInstantWindDirection());
        instantWindSpeedView.setText(weatherStationBean.getInstantWindSpeed());
    }
}
