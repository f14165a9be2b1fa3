package com.torrelix.message.presenter;

import android.support.v4.app.Fragment;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.customview.dialog.LoadingDialog;
import com.torrelix.message.view.iview.MessageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息页汇总：按角色取各类消息的未读数和最新一条
 */
public class MessagePresenter extends BaseActionPresenter<MessageView> {

    private final MessageRequest messageRequest = new MessageRequest();

    /**
     * @param showOptical       是否要光伏站报警和公告
     * @param showComprehensive 是否要综合能源站报警、补充数据和设备维护
     * @param showLoading       是否显示加载框（view 为消息 Fragment）
     */
    public void loadMessages(String openId, String token, boolean showOptical, boolean showComprehensive,
                             final MessageView view, boolean showLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("token", token);
        params.put("showOptical", showOptical);
        params.put("showComprehensive", showComprehensive);
        if (showLoading) {
            LoadingDialog.show(((Fragment) view).getActivity());
        }
        messageRequest.request(MessageRequest.api().loadMessages(params), view::showMessageData,
                view::onMessageError, view::onMessageFailure);
    }

    @Override
    public void detachView() {
        super.detachView();
        messageRequest.clear();
    }
}
