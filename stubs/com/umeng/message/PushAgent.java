// Stand-in for Umeng push (com.umeng.umsdk:push): PushAgent. A plain stand-in that lets the app run:
// register answers with a device token made on this device (a random id kept in the app's
// preferences, so it stays the same across starts), and the click handler set by the app is kept so
// a tapped notification (or a test) can hand it a UMessage.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";
    private static PushAgent instance;

    private final Context context;
    private String resourcePackageName;
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
        this.resourcePackageName = context.getPackageName();
    }

    public static synchronized PushAgent getInstance(Context context) {
        // While the application is still attaching, it has no application context yet.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        this.resourcePackageName = packageName;
    }

    /** Answers on the main thread after the caller returns, as a registration would. */
    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This never fails, unlike Umeng's register, which can call onFailure when
                // registration with its servers does not succeed.
                callback.onSuccess(deviceToken());
            }
        });
    }

    public void onAppStart() {
        Log.d("PushAgent", "app start, resources of " + resourcePackageName);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    /** The handler a tapped notification goes to. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    private String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
