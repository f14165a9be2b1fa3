/*
 * Wraps the WeChat open SDK to send a webpage link to a chat session. The constructor creates the
 * IWXAPI with APP_ID. register belongs before shareWebpage and unregister after sharing is done.
 * The optional listener hears only a local send failure, not WeChat's later reply.
 */
package com.torrelix.base.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torrelix.base.bean.OnResponseListener;

/**
 * 微信分享：把网页链接分享给微信好友
 */
public class WXShare {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private final IWXAPI api;
    private OnResponseListener listener;

    public WXShare(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
    }

    public void setListener(OnResponseListener listener) {
        this.listener = listener;
    }

    //注册到微信
    public void register() {
        api.registerApp(APP_ID);
    }

    public void unregister() {
        api.unregisterApp();
    }

    //分享网页
    public void shareWebpage(String url, String title) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // A false return from sendReq means the request was not handed to WeChat; with no listener
        // set, that failure is silent.
        if (!api.sendReq(req) && listener != null) {
            listener.onFail("分享失败");
        }
    }
}
