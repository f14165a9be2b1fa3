/*
 * Wraps fastjson: fromJson parses a JSON string into an instance of the given class.
 */
package com.torrelix.operation.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONLibDataFormatSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Date;

public class JsonUtils {

    private static final SerializeConfig serializeConfig;
    private static final SerializerFeature[] serializerFeatures;

    static {
        serializeConfig = new SerializeConfig();
        // Dates of both types are written through JSONLibDataFormatSerializer whenever this config
        // is used.
        serializeConfig.put(Date.class, new JSONLibDataFormatSerializer());
        serializeConfig.put(java.sql.Date.class, new JSONLibDataFormatSerializer());
        // These features write null fields instead of omitting them, and write null lists, numbers
        // and booleans as empty, zero and false.
        serializerFeatures = new SerializerFeature[]{
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteNullListAsEmpty,
                SerializerFeature.WriteNullNumberAsZero,
                SerializerFeature.WriteNullBooleanAsFalse,
                SerializerFeature.WriteNullStringAsEmpty
        };
    }
    
    /**
     * Delegates directly to JSON.parseObject with default parser settings.
     */
    public static <T> T fromJson(String json, Class<T> clz) {
        return JSON.parseObject(json, clz);
    }

}
