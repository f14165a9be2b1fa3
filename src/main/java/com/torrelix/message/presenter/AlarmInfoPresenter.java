package com.torrelix.message.presenter;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.message.view.iview.AlarmInfoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 报警详情，看过的报警服务端记为已读
 */
public class AlarmInfoPresenter extends BaseActionPresenter<AlarmInfoView> {

    private final MessageRequest messageRequest = new MessageRequest();

    public void loadAlarmInfo(String alarmId, final AlarmInfoView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("alarmId", alarmId);
        messageRequest.request(MessageRequest.api().loadAlarmInfo(params), result -> view.setAlarmInfo(result.getData()), null, null);
    }

    @Override
    public void detachView() {
        super.detachView();
        messageRequest.clear();
    }
}
