/*
 * MessagePresenter calls exactly one of these three per summary request.
 */
package com.torrelix.message.view.iview;

import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.message.bean.MessageAllObj;

/**
 * 消息页：汇总数据、服务器返回错误、请求失败
 */
public interface MessageView extends BaseActionView {

    void showMessageData(MessageAllObj item);

    void onMessageError();

    void onMessageFailure();
}
