/*
 * Asks the server whether the message tab needs a red dot. The request sends the user's openId and
 * token and which of the two tabs the user has. One of three OperationView callbacks receives the
 * answer.
 */
package com.torrelix.operation.presenter;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.operation.view.iview.OperationView;

import java.util.HashMap;
import java.util.Map;

/**
 * 主界面：消息 tab 红点
 */
public class OperationPresenter extends BaseActionPresenter<OperationView> {

    /**
     * 按角色查是否有新消息：有结果时 onMessageIconUpdated，没有结果时 onNoMessageIcon，
     * 网络出错时 onNoNetwork
     */
    public void getUpdateMessageIcons(String openId, String token, boolean hasPhotovoltaicTab, boolean hasOperationTab,
                                      final OperationView view) {
        // The map keys are the body field names the endpoint reads, so renaming a key changes the
        // request itself.
        Map<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("token", token);
        params.put("hasPhotovoltaicTab", hasPhotovoltaicTab);
        params.put("hasOperationTab", hasOperationTab);
        subscribe(ServiceFactory.getInstance().create(HomeApi.class).getUpdateMessageIcons(params), result -> {
            // A successful response without data is handled like a refusal: both end in
            // onNoMessageIcon, and only a transport error reaches onNoNetwork.
            if (result.isSuccess() && result.getData() != null) {
                view.onMessageIconUpdated(result.getData());
            } else {
                view.onNoMessageIcon();
            }
        }, throwable -> view.onNoNetwork());
    }
}
