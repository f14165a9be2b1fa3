// Stand-in for the AMap location SDK (com.amap.api:location): a fix (an android.location.Location)
// with AMap's error code and address fields. Error code 0 is a fix; others carry getErrorInfo().
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

/**
 * Wraps a platform Location, so accuracy, provider and times come from LocationManager rather than
 * from AMap's own positioning service.
 */
public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";

    /**
     * Keeps the platform provider name, so a network fix reports "network" here, where AMap
     * reports "lbs".
     */
    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddress(Address a) {
        address = a.getMaxAddressLineIndex() >= 0 ? text(a.getAddressLine(0)) : "";
        country = text(a.getCountryName());
        province = text(a.getAdminArea());
        city = text(a.getLocality());
        district = text(a.getSubLocality());
        street = text(a.getThoroughfare());
        streetNum = text(a.getSubThoroughfare());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 for a satellite (GPS) fix, 5 for a network (Wi-Fi) fix, 0 for a failure. */
    public int getLocationType() {
        if (errorCode != 0) {
            return 0;
        }
        // Every non-GPS fix counts as 5 here, while AMap also reports other types, such as 6 for a
        // cell-based fix.
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 5;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    /** AMap's city code has no Android counterpart, so it stays empty. */
    public String getCityCode() {
        return "";
    }

    /** AMap's district code has no Android counterpart, so it stays empty. */
    public String getAdCode() {
        return "";
    }
}
