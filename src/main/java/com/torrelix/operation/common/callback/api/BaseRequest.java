/*
 * Supplies the starting request map for RequestManager methods, holding the openId stored in
 * SpUtils under open_id.
 */
package com.torrelix.operation.common.callback.api;

import com.torrelix.operation.common.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 公共请求参数
 */
public class BaseRequest {
    protected Map<String, Object> buildBaseParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("openId",SpUtils.getString("open_id"));
        return params;
    }
}
