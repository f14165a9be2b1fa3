/*
 * Singleton registry of live Activity instances, with duplicates skipped on add, so every open
 * screen can be finished in one call.
 */
package com.torrelix.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 列表，退出登录时全部关闭
 */
public class AppManager {

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    private static class AppManagerHolder {
        private final static AppManager INSTANCE = new AppManager();
    }

    public static AppManager getInstance() {
        return AppManagerHolder.INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Iterating over a copy keeps the loop intact if finishing causes removeActivity to change
        // the list while it runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after the loop leaves an empty list, including entries that were already
        // finishing and were skipped.
        activities.clear();
    }
}
