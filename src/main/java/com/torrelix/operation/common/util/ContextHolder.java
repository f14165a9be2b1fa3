/*
 * Keeps the application context, not the caller's own, in a static field set by init.
 */
package com.torrelix.operation.common.util;

import android.content.Context;

public class ContextHolder {

    private static Context context;

    public static void init(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }
}
