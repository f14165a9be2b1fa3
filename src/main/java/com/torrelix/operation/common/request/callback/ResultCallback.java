package com.torrelix.operation.common.request.callback;

import com.torrelix.operation.common.entities.BaseResponseInfo;

/**
 * Model层请求结果回调
 */
public interface ResultCallback {

    /**
     * 请求成功
     */
    void onSuccess(BaseResponseInfo info);

    /**
     * 请求失败，默认不处理
     */
    default void onFailure(BaseResponseInfo info) {
    }
}
