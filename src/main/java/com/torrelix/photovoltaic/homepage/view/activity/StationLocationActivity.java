/*
 * Map screen that marks a power station at the coordinates passed in the intent and also shows the
 * device's own position. initListener asks for location permission or starts the location client,
 * creates the map, then places the marker and centres the camera on it. The map is the
 * LocationSource: it hands over a listener in activate, and the first successful location fix
 * zooms the map and passes that fix to the listener. Map lifecycle calls are forwarded to mapView,
 * and the location client is stopped in onDestroy.
 */
package com.torrelix.photovoltaic.homepage.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.torrelix.base.baseaction.activity.BaseActivity;
import com.torrelix.base.utils.PermissionUtils;
import com.torrelix.common.utils.LogUtil;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.photovoltaic.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StationLocationActivity extends BaseActivity implements AMapLocationListener, LocationSource {

    private String stationId;
    private String stationName;
    /**
     * Coordinates arrive as strings and are parsed only when the marker is placed.
     */
    private String longitude;
    private String latitude;

    @BindView(R.id.map_view)
    MapView mapView;

    private AMap aMap;
    /**
     * Supplied by the map through activate and cleared in deactivate; onLocationChanged pushes the
     * first fix through it.
     */
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Only the first successful fix zooms the map and updates the location dot; later fixes change
     * nothing on screen.
     */
    private boolean firstLocate = true;
    /**
     * Kept only so initMap can pass it to mapView.onCreate, which restores map state saved in
     * onSaveInstanceState.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate binds mapView and runs initListener, which sets up the map; the map is
        // created there (initMap) with this state before it is used.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_location;
    }

    @Override
    protected void initData() {
        super.initData();
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        Log.i("TAG", "initParams: stationId=" + stationId + ",stationName=" + stationName + ",longitude=" + longitude + ",latitude=" + latitude);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitle(stationName);
        // Location may start here only if permission is already granted; otherwise it starts
        // later, from onRequestPermissionsResult.
        checkLocationPermission();
        // initMap obtains aMap, so it must run before showStationMarker, which uses it.
        initMap();
        showStationMarker();
    }

    private void showStationMarker() {
        double lng = 0;
        double lat = 0;
        // Missing or non-numeric extras leave 0. LatLng takes latitude first, then longitude.
        try {
            lng = Double.parseDouble(longitude);
            lat = Double.parseDouble(latitude);
        } catch (NumberFormatException | NullPointerException n) {
            n.printStackTrace();
        }
        // Bad input puts the marker at latitude 0, longitude 0.
        LatLng latLng = new LatLng(lat, lng);

        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
        aMap.moveCamera(cameraUpdate);

        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.title(stationName);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_geo);
        options.icon(bitmapDescriptor);
        // The marker can be dragged, and its info window shows stationName as its title.
        options.draggable(true);
        Marker marker = aMap.addMarker(options);
        marker.showInfoWindow();
        // Parses both extras again and recentres the camera on them; if either is missing or not a
        // number, the camera stays where the first move put it.
        try {
            double dlat = Double.parseDouble(latitude);
            double dlon = Double.parseDouble(longitude);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(dlat, dlon)));
        } catch (NumberFormatException | NullPointerException n) {
            n.printStackTrace();
        }
    }

    private void checkLocationPermission() {
        // Runtime permission exists only from Android M; older devices start locating at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，申请权限。
                ActivityCompat.requestPermissions(this, PermissionUtils.PERMISSIONS, 1);
            } else {

                startLocation();
            }
        } else {
            startLocation();
        }

    }

    /**
     * The null check makes the map get created once; the settings below are applied on every call.
     */
    void initMap() {
        if (aMap == null) {
            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();
        }

        UiSettings uiSettings = aMap.getUiSettings();
        // Registering the activity as the location source makes the map call activate and
        // deactivate once the location layer is enabled.
        aMap.setLocationSource(this);// 设置定位监听
        uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Continuous location runs until the client is stopped.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved map state returns as savedInstanceState and is handed to mapView.onCreate in
        // initMap.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        this.locationChangedListener = null;
    }

    /**
     * Every call builds a new client that reports to onLocationChanged every 2000 ms until it is
     * stopped in onDestroy.
     */
    private void startLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        locationClient.setLocationListener(this);
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        //设置是否单次定位
        locationOption.setOnceLocation(false);
        //设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        locationOption.setWifiActiveScan(true);
        //设置是否使用模拟位置,用于异常检测
        locationOption.setMockEnable(false);
        //设置发送定位请求的时间间隔,最小值为1000，如果小于1000，按照1000算
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 高德地图的定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 is success; any other code is only logged.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                Date date = new Date(amapLocation.getTime());
                df.format(date);
                amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码


                // The first fix zooms to level 12 and lets the map draw the location dot; this
                // needs activate to have run already.
                if (firstLocate) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                    locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(amapLocation.getCountry() + //国家
                            amapLocation.getProvince() +//省信息
                            amapLocation.getCity() +//城市信息
                            amapLocation.getProvince() + //省信息
                            amapLocation.getDistrict() + //城区信息
                            amapLocation.getStreet() + //街道信息
                            amapLocation.getStreetNum());//街道门牌号信息
                    // Cleared after the first fix, so later callbacks skip this block.
                    firstLocate = false;
                }

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                LogUtil.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }


    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        // Same as pressing the system back key.
        onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; denial, an empty result or any other request code
        // shows a toast asking for location permission.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ToastUtils2.show("请您开启定位权限！");
        }
    }
}
