/*
 * Receives the three possible outcomes of the message red dot request.
 */
package com.torrelix.operation.view.iview;

import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.operation.bean.MessageIconObj;

/**
 * 主界面：消息红点
 */
public interface OperationView extends BaseActionView {

    /**
     * 请求失败（网络出错）
     */
    void onNoNetwork();

    /**
     * 服务端没有返回红点状态
     */
    void onNoMessageIcon();

    /**
     * OperationPresenter calls this only when the response succeeded and carried non-null data.
     */
    void onMessageIconUpdated(MessageIconObj data);
}
