/*
 * Adds a failure callback that receives the failed ResponseResult.
 */
package com.torrelix.operation.common.net.response;

import com.torrelix.common.bean.ResponseResult;

public interface OnBaseFailResponseListener extends OnBaseResponseListener {

    void onFail(ResponseResult response);
}
