/*
 * Keeps one Application reference in a lazily created singleton; each init call replaces the
 * stored value.
 */
package com.torrelix.common.module;

import android.app.Application;

/**
 * 各业务模块（登录、光伏、日报、我的、消息）共用的 Application
 */
public class AppModuleManager {

    private Application application;

    private AppModuleManager() {
    }

    /**
     * The nested holder defers creating INSTANCE until getInstance first runs, and class
     * initialisation makes that happen exactly once.
     */
    private static class AppModuleManagerHolder {
        private final static AppModuleManager INSTANCE = new AppModuleManager();
    }

    public static AppModuleManager getInstance() {
        return AppModuleManagerHolder.INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
