// Stand-in for the AMap location SDK (com.amap.api:location): AMapLocationClient over Android's
// LocationManager (GPS and network providers). Fixes come to the listener on the main thread,
// every interval ms or once; with setNeedAddress the address fields are looked up with Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Positions through the platform LocationManager and Geocoder instead of AMap's own service, so it
 * works only while the GPS or network provider is enabled. The only failures it reports are codes
 * 12, 13 and 15.
 */
public class AMapLocationClient {

    private static final String TAG = "AMapLocationClient";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            deliver(new AMapLocation(13, "定位失败，没有可用的定位服务"));
            return;
        }
        if (option.isWifiActiveScan()) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            try {
                if (wifi != null) {
                    wifi.startScan();
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no permission to scan Wi-Fi", e);
            }
        }
        List<String> providers = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            deliver(new AMapLocation(13, "定位失败，GPS和网络定位均不可用"));
            return;
        }
        try {
            manager.removeUpdates(systemListener);
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, option.getInterval(), 0f, systemListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            deliver(new AMapLocation(12, "缺少定位权限"));
        }
    }

    public void stopLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(systemListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void onFix(Location fix) {
        if (option.isOnceLocation()) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            manager.removeUpdates(systemListener);
        }
        if (!option.isMockEnable() && fix.isFromMockProvider()) {
            deliver(new AMapLocation(15, "定位结果被模拟导致定位失败"));
            return;
        }
        final AMapLocation location = new AMapLocation(fix);
        // Without a platform Geocoder the fix arrives with empty address fields, while AMap fills
        // them from its own service.
        if (!option.isNeedAddress() || !Geocoder.isPresent()) {
            deliver(location);
            return;
        }
        // Geocoder may go to the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> found = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        location.setAddress(found.get(0));
                    }
                } catch (IOException | IllegalArgumentException e) {
                    Log.w(TAG, "address lookup failed", e);
                }
                deliver(location);
            }
        }, TAG).start();
    }

    private void deliver(final AMapLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
