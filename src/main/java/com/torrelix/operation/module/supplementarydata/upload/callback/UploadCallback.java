package com.torrelix.operation.module.supplementarydata.upload.callback;

import com.torrelix.operation.common.entities.BaseResponseInfo;

/**
 * Outcome of a list request of the supplementary data screens. onSuccess carries the response,
 * onError follows a server refusal whose message has been shown, and onComplete follows a
 * transport error.
 */
public interface UploadCallback {

    void onSuccess(BaseResponseInfo info);

    void onError();

    void onComplete();

    /**
     * 请求失败，默认不处理
     */
    default void onFailure(BaseResponseInfo info) {
    }
}
