/*
 * Exposes the inherited total cache size through a me-module helper name.
 */
package com.torrelix.me.utils;

import android.content.Context;

/**
 * 缓存大小与清理，即 operation.common.util.CacheUtils（内部和外部缓存目录）
 */
public class CacheUtils extends com.torrelix.operation.common.util.CacheUtils {

    /**
     * 获取缓存大小，格式化为带单位的文本
     */
    public static String getCacheSize(Context context) {
        return getTotalCacheSize(context);
    }
}
