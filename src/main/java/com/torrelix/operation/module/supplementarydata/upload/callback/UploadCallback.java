/*
 * Adds to ResultCallback the two failure outcomes of a list request, so a caller can tell a server
 * refusal apart from a transport error.
 */
package com.torrelix.operation.module.supplementarydata.upload.callback;

import com.torrelix.operation.common.request.callback.ResultCallback;

/**
 * Outcome of a list request of the supplementary data screens. onSuccess carries the response,
 * onError follows a server refusal whose message has been shown, and onComplete follows a
 * transport error.
 */
public interface UploadCallback extends ResultCallback {

    void onError();

    void onComplete();
}
