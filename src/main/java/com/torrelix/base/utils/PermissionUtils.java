/*
 * Lists the runtime permissions, location plus storage and phone state, that callers request
 * together as one array.
 */
package com.torrelix.base.utils;

import android.Manifest;

/**
 * 定位（高德定位）需要的权限
 */
public class PermissionUtils {

    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
}
