/*
 * Runs the shared start-up work for the Application. It reports app start to the Umeng PushAgent
 * and registers lifecycle callbacks. Only one of those callbacks does anything: it drops each
 * destroyed Activity from the AppManager list, so the list does not keep screens that are gone.
 * Each call registers another set of callbacks, so it belongs once per process.
 */
package com.torrelix.base.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torrelix.common.utils.AppManager;
import com.umeng.message.PushAgent;

/**
 * 应用启动时的公共初始化：友盟推送的启动统计；Activity 销毁时从 AppManager 里移除
 * （CommonActivity 创建时加入）
 */
public class AppInitializer {

    public static void init(Application application) {
        PushAgent.getInstance(application).onAppStart();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // removeActivity on an Activity that was never added leaves the list unchanged.
                AppManager.getInstance().removeActivity(activity);
            }
        });
    }
}
