// Stand-in for ARouter (com.alibaba:arouter-api): the router. Routes are the manifest's activities
// that carry @Route(path = ...); navigation starts the matching activity with the postcard's extras.
// inject(target) runs the target's checked-in *$$ARouter$$Autowired class.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {

    private static final String TAG = "ARouter";
    private static final String SUFFIX_AUTOWIRED = "$$ARouter$$Autowired";

    private static volatile ARouter instance;
    private static volatile boolean logEnabled;
    private static volatile boolean debuggable;

    private final Context context;
    private final Map<String, Class<?>> routes;

    private ARouter(Context context, Map<String, Class<?>> routes) {
        this.context = context;
        this.routes = routes;
    }

    public static synchronized void openLog() {
        logEnabled = true;
    }

    public static synchronized void openDebug() {
        debuggable = true;
    }

    /** Reads the route table from the application's manifest activities. */
    public static synchronized void init(Application application) {
        instance = new ARouter(application, loadRoutes(application));
        log("init: " + instance.routes.size() + " routes" + (debuggable ? " (debug)" : ""));
    }

    public static ARouter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Runs target's generated injector, if it has one. */
    public void inject(Object target) {
        String name = target.getClass().getName() + SUFFIX_AUTOWIRED;
        try {
            ISyringe syringe = (ISyringe) Class.forName(name, true, target.getClass().getClassLoader()).newInstance();
            syringe.inject(target);
        } catch (ClassNotFoundException e) {
            log("inject: no " + name);
        } catch (InstantiationException | IllegalAccessException e) {
            Log.e(TAG, "inject: cannot create " + name, e);
        }
    }

    /** The app registers no service providers, so every service lookup finds none. */
    public <T> T navigation(Class<? extends T> service) {
        log("navigation: no provider for " + service.getName());
        return null;
    }

    /** Used by Postcard.navigation(). */
    public Object navigation(Postcard postcard) {
        Class<?> destination = routes.get(postcard.getPath());
        // An unmatched path only logs here, while ARouter in debug mode also shows a toast and
        // then hands the miss to the callback's onLost or a DegradeService.
        if (destination == null) {
            Log.w(TAG, "There is no route matched the path [" + postcard.getPath() + "]");
            return null;
        }
        final Intent intent = new Intent(context, destination);
        intent.putExtras(postcard.getExtras());
        // The application context is not an activity, so the activity needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        log("navigation: " + postcard.getPath() + " -> " + destination.getName());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            context.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
        }
        return null;
    }

    private static Map<String, Class<?>> loadRoutes(Context context) {
        Map<String, Class<?>> routes = new HashMap<>();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "init: cannot read the manifest", e);
            return routes;
        }
        if (info.activities == null) {
            return routes;
        }
        for (ActivityInfo activity : info.activities) {
            Class<?> type;
            try {
                type = Class.forName(activity.name, false, context.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                log("init: skipped " + activity.name);
                continue;
            }
            Route route = type.getAnnotation(Route.class);
            if (route != null) {
                routes.put(route.path(), type);
            }
        }
        return routes;
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
