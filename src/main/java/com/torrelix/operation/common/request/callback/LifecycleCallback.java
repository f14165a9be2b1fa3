/*
 * Extends ResultCallback with hooks for the start and finish of a request and one for showing a
 * response's message.
 */
package com.torrelix.operation.common.request.callback;

import com.torrelix.operation.common.entities.BaseResponseInfo;

/**
 * 请求过程回调
 */
public interface LifecycleCallback extends ResultCallback {

    void onStart();

    void onFinish();

    void showResponseMessage(BaseResponseInfo info);
}
