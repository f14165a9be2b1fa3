/*
 * Adds a failure callback that receives the raised Throwable.
 */
package com.torrelix.operation.common.net.response;

public interface OnBaseAllResponseListener extends OnBaseResponseListener {

    void onFail(Throwable throwable);
}
