/*
 * Application base that at startup initialises AppContext, then the module manager, then
 * ConfigManager with the base URL that each subclass supplies through getBaseUrl during onCreate.
 */
package com.torrelix.common.base;

import android.app.Application;

import com.torrelix.common.config.ConfigManager;
import com.torrelix.common.module.AppModuleManager;
import com.torrelix.common.utils.AppContext;

public abstract class CommonApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        AppModuleManager.getInstance().init(this);
        ConfigManager.getInstance().init(getBaseUrl());
    }
    
    public abstract String getBaseUrl();
}
