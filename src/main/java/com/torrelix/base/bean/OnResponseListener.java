/*
 * Callback with three outcomes: success, failure carrying an error message, or cancellation.
 */
package com.torrelix.base.bean;

public interface OnResponseListener {
    void onSuccess();
    void onFail(String errorMsg);
    void onCancel();
}
