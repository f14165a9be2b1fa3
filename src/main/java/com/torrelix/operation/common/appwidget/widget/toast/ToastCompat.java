/*
 * Wraps a Toast built by makeText so that a WindowManager.BadTokenException thrown from show is
 * caught and handed to an optional listener instead of propagating to the caller.
 */
package com.torrelix.operation.common.appwidget.widget.toast;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 包装Toast，显示时窗口token失效不会崩溃，交给BadTokenListener处理
 */
public class ToastCompat {

    private final Toast toast;
    private BadTokenListener badTokenListener;

    private ToastCompat(Toast toast) {
        this.toast = toast;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return new ToastCompat(Toast.makeText(context, text, duration));
    }

    /**
     * Returns this so it can be chained after makeText; passing null removes the listener.
     */
    public ToastCompat setBadTokenListener(BadTokenListener listener) {
        this.badTokenListener = listener;
        return this;
    }

    public void show() {
        try {
            toast.show();
        } catch (WindowManager.BadTokenException e) {
            // Without a listener the exception is swallowed with no output; with one, the raw
            // Toast is passed along so the listener can act on it.
            if (badTokenListener != null) {
                badTokenListener.onBadTokenCaught(toast);
            }
        }
    }
}
