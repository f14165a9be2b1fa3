/*
 * Adds onError, for a thrown failure, to the success and failure hooks of ResultCallback.
 */
package com.torrelix.operation.common.request.callback;

/**
 * 带异常回调的请求结果回调
 */
public interface ErrorCallback extends ResultCallback {

    void onError(Throwable t);
}
