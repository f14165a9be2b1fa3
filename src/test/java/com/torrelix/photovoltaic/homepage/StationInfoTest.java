/*
 * Opens the third tab of the station detail and checks capacity, coordinates and address. Tapping
 * the location row starts StationLocationActivity, carrying the coordinates as String extras. The
 * map is checked for one titled station marker and for the user's own location after a simulated
 * GPS fix. Destroying the map screen must leave no location listeners registered. A separate test
 * starts the map without coordinates and expects the marker at 0, 0.
 */
package com.torrelix.photovoltaic.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.amap.api.maps2d.MapView;
import com.torrelix.photovoltaic.PvTestBase;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.homepage.view.activity.PowerStationDetailActivity;
import com.torrelix.photovoltaic.homepage.view.activity.StationLocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The station information (third tab of the station detail) and its location on
 * the map, with the station's marker and the user's own location.
 */
public class StationInfoTest extends PvTestBase {

    /** Without coordinates the map still opens, with the station's marker at 0, 0. */
    @Test
    public void missingCoordinates() {
        // Only the name is passed; neither "latitude" nor "longitude" is set.
        Intent intent = new Intent();
        intent.putExtra("stationName", "阳光一号电站");
        StationLocationActivity activity = Robolectric.buildActivity(StationLocationActivity.class, intent).setup().get();
        MapView map = activity.findViewById(R.id.map_view);
        assertEquals(0, map.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);
    }

    @Test
    public void infoAndLocationOnTheMap() {
        PowerStationDetailActivity detail = StationDetailTest.open();
        ((ViewGroup) detail.findViewById(R.id.bgt_power_station_title)).getChildAt(2).performClick();
        // The null check covers the time before the third tab's views exist.
        await(() -> detail.findViewById(R.id.tv_installed_capacity) != null
                && "20.5MWp".equals(DeviceMonitorTest.text(detail, R.id.tv_installed_capacity)));
        // The display format puts two spaces between the longitude and latitude parts.
        assertEquals("经度 120.1551  纬度 30.2741", DeviceMonitorTest.text(detail, R.id.tv_location_long));
        assertEquals("浙江省杭州市西湖区文三路90号", DeviceMonitorTest.text(detail, R.id.tv_lacation));

        detail.findViewById(R.id.rl_station_location).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(StationLocationActivity.class.getName(), started.getComponent().getClassName());
        // The latitude is carried as a String, not a double.
        assertEquals("30.2741", started.getStringExtra("latitude"));

        // Permission and the GPS provider are set before the map screen is built, so whatever it
        // does during setup runs with GPS available.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) detail.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The controller is kept so the lifecycle can be driven to destroy at the end.
        ActivityController<StationLocationActivity> screen = Robolectric.buildActivity(StationLocationActivity.class, started).setup();
        StationLocationActivity activity = screen.get();
        MapView map = activity.findViewById(R.id.map_view);
        assertNotNull(map.getMap());
        // Only the station's marker is expected on the map before any own-location fix arrives.
        assertEquals(1, map.getMap().getMapScreenMarkers().size());
        assertEquals("阳光一号电站", map.getMap().getMapScreenMarkers().get(0).getTitle());
        assertEquals(30.2741, map.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        // The fix carries the current time so it counts as a fresh reading.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        await(() -> map.getMap().getMyLocation() != null);
        assertEquals(30.25, map.getMap().getMyLocation().getLatitude(), 1e-6);

        // leaving the screen stops the location updates
        screen.pause().stop().destroy();
        // After pause, stop and destroy, no listener may remain registered with the
        // LocationManager.
        assertEquals(0, shadowOf(locationManager).getLocationUpdateListeners().size());
    }
}
