/*
 * Keeps the last Toast in a static field so each new message cancels the one still showing.
 */
package com.torrelix.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast：新消息替换还在显示的旧消息；其他线程调用时转到主线程显示
 */
public class ToastUtils2 {

    private static Toast toast;

    public static void show(final String msg) {
        // A call off the main thread re-posts itself to the main looper and returns, so the Toast
        // is always built and shown on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
