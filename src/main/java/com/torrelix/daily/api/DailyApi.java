package com.torrelix.daily.api;

import com.torrelix.base.bean.BaseDataBean;
import com.torrelix.daily.bean.DailyDetail;
import com.torrelix.daily.bean.DailyItem;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 日报接口
 */
public interface DailyApi {

    /**
     * 电站列表，每个电站带日报项（paperCode）
     */
    @POST("ues/app/daily/loadDailyList")
    Observable<DailyItem> loadDailyList(@Body Map<String, Object> params);

    /**
     * 生成日报：time（y-m-d）、dailyPaperVO（选中的电站和各自的日报项 paperInfo）
     */
    @POST("ues/app/daily/loadDetail")
    Observable<BaseDataBean<DailyDetail>> loadDetail(@Body Map<String, Object> params);
}
