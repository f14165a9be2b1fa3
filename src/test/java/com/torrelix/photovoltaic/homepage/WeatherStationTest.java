/*
 * Opens the station detail's second tab, taps its weather row and builds WeatherStationActivity
 * from the started Intent. It checks that the title shows the station's name and that each weather
 * reading is shown with its unit. The first reading asserted is awaited, since the values arrive
 * from the backend after the screen is set up.
 */
package com.torrelix.photovoltaic.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelix.photovoltaic.PvTestBase;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.homepage.view.activity.PowerStationDetailActivity;
import com.torrelix.photovoltaic.homepage.view.activity.WeatherStationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The weather station readings, as the device monitor's weather row opens them.
 */
public class WeatherStationTest extends PvTestBase {

    @Test
    public void readingsOfTheStation() {
        PowerStationDetailActivity detail = StationDetailTest.open();
        ((ViewGroup) detail.findViewById(R.id.bgt_power_station_title)).getChildAt(1).performClick();
        // The weather row exists only once the device monitor fragment's views are attached.
        await(() -> detail.findViewById(R.id.rl_weather_station) != null);
        detail.findViewById(R.id.rl_weather_station).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(WeatherStationActivity.class.getName(), started.getComponent().getClassName());

        // Built from the captured Intent, so the screen receives whatever station extras the
        // detail passed.
        WeatherStationActivity activity = Robolectric.buildActivity(WeatherStationActivity.class, started).setup().get();
        // Waiting on one reading is taken as the signal that the whole response has been applied;
        // the rest are asserted without waiting.
        await(() -> "2.6m/s".equals(DeviceMonitorTest.text(activity, R.id.averageWindSpeed)));
        // The title uses base_lib's title view id and shows the station name passed through the
        // Intent.
        assertEquals("阳光一号电站", ((TextView) activity.findViewById(com.example.base_lib.R.id.tv_mid_title)).getText().toString());
        assertEquals("41.2℃", DeviceMonitorTest.text(activity, R.id.backplaneTemperature));
        assertEquals("18.6MJ/㎡", DeviceMonitorTest.text(activity, R.id.dailyRadiation));
        assertEquals("63%", DeviceMonitorTest.text(activity, R.id.environmentHumidity));
        assertEquals("27.5℃", DeviceMonitorTest.text(activity, R.id.environmentTemperature));
        // The instant radiation matches the 812W/㎡ that the device monitor's weather row shows for
        // the same station.
        assertEquals("812W/㎡", DeviceMonitorTest.text(activity, R.id.instantRadiation));
        assertEquals("东南风", DeviceMonitorTest.text(activity, R.id.instantWindDirection));
        assertEquals("3.1m/s", DeviceMonitorTest.text(activity, R.id.instantWindSpeed));
    }
}
