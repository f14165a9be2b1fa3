/*
 * Retrofit interface for every photovoltaic endpoint, all sent as POST with a map body whose
 * expected keys are noted above each method. The response types differ by shape.
 * BaseListResponseInfo wraps the plain lists (stations, status counts), and BaseDataBean wraps
 * single objects such as the inverter page, inverter detail, home page, weather station and
 * station info. The run data, chart and device monitor calls return their own response classes.
 * Callers reach this interface through PhotovoltaicPresenter.api() and run each Observable with
 * request.
 */
package com.torrelix.photovoltaic.api;

import com.torrelix.base.bean.BaseDataBean;
import com.torrelix.base.bean.BaseListResponseInfo;
import com.torrelix.photovoltaic.equipment.bean.InverterDetail;
import com.torrelix.photovoltaic.equipment.bean.InverterList;
import com.torrelix.photovoltaic.equipment.bean.InverterStatus;
import com.torrelix.photovoltaic.equipment.bean.Station;
import com.torrelix.photovoltaic.homepage.bean.DeviceMonitorRespObj;
import com.torrelix.photovoltaic.homepage.bean.HomePageInfo;
import com.torrelix.photovoltaic.homepage.bean.StationInfo;
import com.torrelix.photovoltaic.homepage.bean.StationRunDataMap;
import com.torrelix.photovoltaic.homepage.bean.StationRunRespObj;
import com.torrelix.photovoltaic.homepage.bean.WeatherStationBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 光伏接口
 */
public interface PhotovoltaicApi {

    /**
     * Relative path prefix with no leading slash, so Retrofit appends each endpoint to the base
     * URL path instead of replacing that path.
     */
    String HEAD_HOST = "ues/app/photovoltaic/";

    //电站列表
    @POST(HEAD_HOST + "loadStations")
    Observable<BaseListResponseInfo<Station>> loadStations(@Body Map<String, Object> params);

    //逆变器各状态的个数：stationId
    @POST(HEAD_HOST + "loadInverterStatus")
    Observable<BaseListResponseInfo<InverterStatus>> loadInverterStatus(@Body Map<String, Object> params);

    //逆变器列表：stationId、inverterName、inverterStatusId、page、pageSize
    @POST(HEAD_HOST + "loadInverters")
    Observable<BaseDataBean<InverterList>> loadInverters(@Body Map<String, Object> params);

    //逆变器详情：stationId、inverterId、inverterStatusId
    @POST(HEAD_HOST + "loadInverterDetail")
    Observable<BaseDataBean<InverterDetail>> loadInverterDetail(@Body Map<String, Object> params);

    //首页
    @POST(HEAD_HOST + "loadHomePageInfo")
    Observable<BaseDataBean<HomePageInfo>> loadHomePageInfo(@Body Map<String, Object> params);

    //电站运行数据：stationId
    @POST(HEAD_HOST + "getStationRunData")
    Observable<StationRunRespObj> getStationRunData(@Body Map<String, Object> params);

    //电站运行数据图表：stationId、date、type(0日 1月 2年 3总)
    @POST(HEAD_HOST + "getStationRunDataMap")
    Observable<StationRunDataMap> getStationRunDataMap(@Body Map<String, Object> params);

    //设备监视：stationId
    @POST(HEAD_HOST + "loadDeviceMonitor")
    Observable<DeviceMonitorRespObj> loadDeviceMonitor(@Body Map<String, Object> params);

    //气象站：stationId
    @POST(HEAD_HOST + "loadWeatherStation")
    Observable<BaseDataBean<WeatherStationBean>> loadWeatherStation(@Body Map<String, Object> params);

    //电站信息：stationId
    @POST(HEAD_HOST + "loadStationInfo")
    Observable<BaseDataBean<StationInfo>> loadStationInfo(@Body Map<String, Object> params);
}
