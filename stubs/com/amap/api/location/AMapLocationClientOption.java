// Stand-in for the AMap location SDK (com.amap.api:location): how AMapLocationClient locates.
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Only Hight_Accuracy exists in this stub; the SDK's AMapLocationMode also offers
     * Battery_Saving and Device_Sensors.
     */
    public enum AMapLocationMode {
        /** Satellite and network positioning together. */
        Hight_Accuracy
    }

    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean wifiActiveScan = true;
    private boolean mockEnable;
    private long interval = 2000;

    /** Hight_Accuracy, the only mode offered, is what startLocation does: GPS and network together. */
    public void setLocationMode(AMapLocationMode mode) {
    }

    /** Fill the address fields of each fix (looked up through Android's Geocoder). */
    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Stop after the first fix. */
    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    /** Ask for a fresh Wi-Fi scan when locating starts. */
    public void setWifiActiveScan(boolean wifiActiveScan) {
        this.wifiActiveScan = wifiActiveScan;
    }

    /** false turns fixes from a mock location provider into failures. */
    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }

    /** Time between fixes in ms; below 1000 counts as 1000. */
    public void setInterval(long interval) {
        this.interval = Math.max(1000, interval);
    }

    /**
     * These getters are package-private in this stub; the SDK's AMapLocationClientOption makes
     * them public.
     */
    boolean isNeedAddress() {
        return needAddress;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    boolean isWifiActiveScan() {
        return wifiActiveScan;
    }

    boolean isMockEnable() {
        return mockEnable;
    }

    long getInterval() {
        return interval;
    }
}
