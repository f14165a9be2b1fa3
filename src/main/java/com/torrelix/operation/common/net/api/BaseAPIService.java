/*
 * Provides helpers for request maps: getPublicParams builds a new map holding the stored open id,
 * and putParams adds a value only when StringUtil.isNotNull accepts it.
 */
package com.torrelix.operation.common.net.api;

import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.operation.common.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class BaseAPIService {

    protected Map<String, Object> getPublicParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("openId", PreferenceUtils.get("open_id"));
        return param;
    }

    protected Map<String, Object> putParams(Map<String, Object> map, String key, String value) {
        if (StringUtil.isNotNull(value)) {
            map.put(key, value);
        }
        return map;
    }
}
