/*
 * Loads one alarm's detail and hands the data to a view given by the caller.
 */
package com.torrelix.message.presenter;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.message.api.MessageApi;
import com.torrelix.message.view.iview.AlarmInfoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 报警详情，看过的报警服务端记为已读
 */
public class AlarmInfoPresenter extends BaseActionPresenter<AlarmInfoView> {

    public void loadAlarmInfo(String alarmId, final AlarmInfoView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("alarmId", alarmId);
        // The lambda writes to the view argument rather than getView(). Both non-success handlers
        // are null, so only a successful reply reaches the view.
        request(ServiceFactory.getInstance().create(MessageApi.class).loadAlarmInfo(params), result -> view.setAlarmInfo(result.getData()), null, null);
    }
}
