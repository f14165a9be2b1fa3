/*
 * Loads one announcement's detail and hands the data to a view given by the caller.
 */
package com.torrelix.message.presenter;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.message.api.MessageApi;
import com.torrelix.message.view.iview.AnnounceInfoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 公告详情，看过的公告服务端记为已读
 */
public class AnnounceInfoPresenter extends BaseActionPresenter<AnnounceInfoView> {

    public void loadAnnounceInfo(String announceId, final AnnounceInfoView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("announceId", announceId);
        // The result goes to the view argument, not getView(). The two non-success handlers are
        // null, so only a successful reply reaches the view.
        request(ServiceFactory.getInstance().create(MessageApi.class).loadAnnounceInfo(params), result -> view.setAnnounceInfo(result.getData()), null, null);
    }
}
