package com.torrelix.message.presenter;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.message.view.iview.AnnounceInfoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 公告详情，看过的公告服务端记为已读
 */
public class AnnounceInfoPresenter extends BaseActionPresenter<AnnounceInfoView> {

    private final MessageRequest messageRequest = new MessageRequest();

    public void loadAnnounceInfo(String announceId, final AnnounceInfoView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("announceId", announceId);
        messageRequest.request(MessageRequest.api().loadAnnounceInfo(params), result -> view.setAnnounceInfo(result.getData()), null, null);
    }

    @Override
    public void detachView() {
        super.detachView();
        messageRequest.clear();
    }
}
