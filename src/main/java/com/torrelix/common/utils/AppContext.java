/*
 * Global holder of the Application context; getContext returns null until init has run.
 */
package com.torrelix.common.utils;

import android.content.Context;

/**
 * 全局的 Application Context（传入 Activity 时也只保存它的 Application Context）
 */
public class AppContext {

    private static Context context;

    public static void init(Context context) {
        // Keeping the application context avoids holding an Activity beyond its lifetime.
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
