/*
 * Toast helpers built on the application context from BaseApplication. showToast reuses one static
 * Toast and only swaps its text, showToastSafely creates a fresh long toast and posts to the main
 * handler when called off the main thread, and showCustomToast inflates a centered custom layout
 * into a new toast each time.
 */
package com.torrelix.operation.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torrelix.operation.R;
import com.torrelix.base.baseaction.BaseApplication;

/**
 * Toast
 */
public class ToastUtils {

    /**
     * Read once when the class loads, so BaseApplication.getInstance must already return the
     * application before any member here is first used.
     */
    private static Context context = BaseApplication.getInstance();
    private static Toast toast;

    public static void showToast(int msgId) {
        showToast(context.getResources().getText(msgId), Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence msg, int duration) {
        String tip = (msg == null) ? "" : msg.toString();
        // A null or empty message is replaced by a prompt to check the network.
        if (TextUtils.isEmpty(tip)) {
            msg = "请检查您的网络！";
        }

        // The first call creates the shared toast with that call's duration; later calls change
        // only the text and keep the first duration.
        if (toast == null) {
            toast = Toast.makeText(context, msg, duration);
        } else {
            toast.setText(msg);
        }

        toast.show();
    }
    /**
     * 在主线程执行runnable
     */
    public static boolean post(Runnable runnable) {
        return BaseApplication.getMainHandler().post(runnable);
    }
    /**
     * 判断当前线程是否为UI线程
     */
    public static boolean isMainThread() {
        return android.os.Process.myTid() == BaseApplication.getMainThreadId();
    }

    /**
     * 线程安全的Toast展示
     */
    public static void showToastSafely(final String str) {
        if(isMainThread()){
            showToastInternal(str);
        }else{
            post(new Runnable() {
                @Override
                public void run() {
                    showToastInternal(str);
                }
            });
        }

    }

    /**
     * 内部展示Toast方法，请不要直接调用该方法
     */
    private static void showToastInternal(String str) {
        // Guards against the class having loaded before the application instance existed.
        if(context != null) {
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        }
    }
    public static void showCustomToast(String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.toast_item,null);
        TextView toastRootText = view.findViewById(R.id.toast_root_text);
        toastRootText.setText(msg);
        // A new Toast each call, separate from the shared one used by showToast.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
