/*
 * Adds onResult to ResultCallback, a second result hook next to onSuccess.
 */
package com.torrelix.operation.common.request.callback;

import com.torrelix.operation.common.entities.BaseResponseInfo;

/**
 * 请求结果回调，服务器返回失败时回调onResult
 */
public interface SuccessCallback extends ResultCallback {

    void onResult(BaseResponseInfo info);
}
