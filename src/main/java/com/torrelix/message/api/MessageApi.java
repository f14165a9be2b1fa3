/*
 * Retrofit endpoints for the message module. Each call posts a map body and is declared to return
 * an Observable of its response type.
 */
package com.torrelix.message.api;

import com.torrelix.base.bean.BaseDataBean;
import com.torrelix.base.bean.BaseListResponseInfo;
import com.torrelix.message.bean.AlarmInfoData;
import com.torrelix.message.bean.AlarmListData;
import com.torrelix.message.bean.AnnounceInfoData;
import com.torrelix.message.bean.AnnounceListData;
import com.torrelix.message.bean.MessageAllObj;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 消息接口
 */
public interface MessageApi {

    String HEAD_HOST = "ues/app/message/";

    //消息汇总：openId、token、showOptical、showComprehensive
    @POST(HEAD_HOST + "loadMessages")
    Observable<MessageAllObj> loadMessages(@Body Map<String, Object> params);

    //光伏站报警列表：pageIndex、pageSize
    @POST(HEAD_HOST + "loadAlarmList")
    Observable<BaseListResponseInfo<AlarmListData>> loadAlarmList(@Body Map<String, Object> params);

    //报警详情：alarmId
    @POST(HEAD_HOST + "loadAlarmInfo")
    Observable<BaseDataBean<AlarmInfoData>> loadAlarmInfo(@Body Map<String, Object> params);

    //公告列表：pageIndex、pageSize
    @POST(HEAD_HOST + "loadAnnounceList")
    Observable<BaseListResponseInfo<AnnounceListData>> loadAnnounceList(@Body Map<String, Object> params);

    //公告详情：announceId
    @POST(HEAD_HOST + "loadAnnounceInfo")
    Observable<BaseDataBean<AnnounceInfoData>> loadAnnounceInfo(@Body Map<String, Object> params);
}
