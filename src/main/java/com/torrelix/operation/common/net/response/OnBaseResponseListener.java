package com.torrelix.operation.common.net.response;

import com.torrelix.common.bean.ResponseResult;

/**
 * interface of base on response listener.
 *
 * @param <R> 响应的类型
 */
public interface OnBaseResponseListener<R extends ResponseResult> {

    /**
     * Only this method must be implemented. onFailing defaults to doing nothing.
     */
    void onSuccess(R response);

    /**
     * 默认空实现
     */
    default void onFailing(R response) {
    }
}
