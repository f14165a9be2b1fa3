/*
 * Keeps the application context in static fields for reading the app's version name. getInstance
 * must run once with a context before getVersionName; only the first context passed is kept.
 */
package com.torrelix.operation.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {
    public static Context appContext;
    public static AppInfo instance;

    public static AppInfo getInstance(Context context){
        if(instance == null){
            instance = new AppInfo();
            appContext = context.getApplicationContext();
        }
        return instance;
    }

    //软件版本名
    public static String getVersionName(){
        // Returned unchanged if the package lookup throws.
        String versionName = "";
        PackageManager packageManager = appContext.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
