/*
 * Implements press back twice to exit. The first call shows a toast and sets the static
 * exitPending flag, which a one-thread scheduler clears after 2000 ms; a call while the flag is
 * set finishes the activity and ends the process. The single instance is created lazily with
 * double-checked locking on the volatile field.
 */
package com.torrelix.operation.common.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.torrelix.operation.common.appwidget.widget.toast.ToastCompat;

import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 退出辅助类
 */
public class DoubleBackExitHelper {

    private volatile static DoubleBackExitHelper instance;
    private static Boolean exitPending = false;//正在退出标识

    private DoubleBackExitHelper(){}

    //双重校验锁
    public static DoubleBackExitHelper getInstance(){
        if (instance == null) {
            synchronized (DoubleBackExitHelper.class) {
                if (instance == null) {
                    instance = new DoubleBackExitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 执行退出程序
     * @param context
     */
    public void handleBackPress(Activity context) {
        if (!exitPending) {
            exitPending = true;
            // The toast uses the application context, and its bad-token listener only logs.
            ToastCompat.makeText(context.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                    .setBadTokenListener(toast -> Log.e("failed toast", "hello")).show();
            // A new single-thread executor is created for each first press and runs exactly one
            // reset task.
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
            TimerTask timerTask = new TimerTask() {
               @Override
                public void run() {
                    exitPending = false;
                }
            };
            scheduledThreadPoolExecutor.schedule(timerTask, 2000, TimeUnit.MILLISECONDS);//延时2s
            // The scheduled reset still runs; the thread ends after it.
            scheduledThreadPoolExecutor.shutdown();
        } else {
            context.finish();
            // Ends the whole process, so every other activity and static state go with it, not
            // just this activity.
            System.exit(0);

        }
    }
}
