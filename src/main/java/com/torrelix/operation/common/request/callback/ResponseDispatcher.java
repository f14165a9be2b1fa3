/*
 * Shared failure handling that shows a response's msg as a toast.
 */
package com.torrelix.operation.common.request.callback;

import android.text.TextUtils;

import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.util.ToastUtils;

/**
 * 请求失败的公共处理
 */
public class ResponseDispatcher {

    /**
     * 显示服务器返回的信息。请求异常时info为空，ResponseSubscriber已经提示过，这里不再处理
     */
    public static void dispatch(ResultCallback callback, BaseResponseInfo info) {
        // A null info or an empty msg shows nothing, so a blank toast never appears.
        if (info != null && !TextUtils.isEmpty(info.getMsg())) {
            ToastUtils.showToast(info.getMsg());
        }
    }
}
