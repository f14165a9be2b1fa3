/*
 * Shared set-up for server-backed Robolectric tests. startBackend, once per class, gets the shared
 * backend and publishes its URL as app.baseUrl; pointAppAtBackend, before each test, resets the
 * backend's data, re-points ConfigManager, clears the token and preferences, forces RxJava onto
 * the calling thread and zeroes the click throttle. resetSchedulers, after each test, drains the
 * looper and restores the schedulers, and the helpers drive the login screen and tap views the way
 * a user could.
 */
package com.torrelix.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps2d.MapsInitializer;
import com.torrelix.backend.BackendServer;
import com.torrelix.common.config.ConfigManager;
import com.torrelix.common.utils.DeviceUtils;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.login.R;
import com.torrelix.login.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared base of tests that talk to the server (extend it; it runs with Robolectric):
 * <ul>
 * <li>starts the backend stand-in on 127.0.0.1 once per JVM, points the app's base URL at it (the app.baseUrl
 * setting that AppConstants.BASE_URL reads, and the ConfigManager the requests read) and reloads its seed data
 * (stubs/backend/seed.json) before every test;</li>
 * <li>makes RxJava and RxAndroid schedulers synchronous (trampoline): a request and its callbacks are done when
 * the call that starts it returns; {@link #idle()} runs what is posted to the main looper;</li>
 * <li>starts every test with empty preferences and no recent click (DeviceUtils.isClickAllowed);</li>
 * <li>{@link #login(String, String)} logs in through the app's own login screen. Seed users, password
 * {@link #PASSWORD}: {@link #PHONE_ALL} (运维 and 光伏), {@link #PHONE_UES} (运维), {@link #PHONE_PVS} (光伏),
 * 13800000004 (no role).</li>
 * </ul>
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    /**
     * These must match the seed users, since login types them into the real login screen and the
     * backend checks them.
     */
    public static final String PHONE_ALL = "13800000001";
    public static final String PHONE_UES = "13800000002";
    public static final String PHONE_PVS = "13800000003";
    public static final String PASSWORD = "123456";

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendServer.shared();
        // Set before any test's Application is created, so AppConstants.BASE_URL resolves to the
        // test backend.
        System.setProperty("app.baseUrl", backend.url());
    }

    @Before
    public void pointAppAtBackend() throws Exception {
        // Restores the seed data, so edits a test makes through backend.data() do not leak into
        // the next test.
        backend.reset();
        // Re-set every test because ConfigManager is reached through getInstance and keeps its URL
        // and token across tests.
        ConfigManager.getInstance().init(backend.url());
        ConfigManager.getInstance().setToken(null);
        // Every RxJava scheduler becomes trampoline, so subscribeOn and observeOn run inline;
        // resetSchedulers undoes this after each test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Without this, preferences such as token and open_id would carry login state from one
        // test to the next.
        PreferenceUtils.clear();
        // the 2D map fetches nothing from its servers
        MapsInitializer.setNetworkEnable(false);
        // a click of the previous test must not count as a double click of this one
        Field lastClick = DeviceUtils.class.getDeclaredField("lastClickTime");
        // Reflection because lastClickTime is not public; 0 makes the next click look far away
        // from any earlier one.
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /**
     * Runs what the test left on the main looper, among it ButterKnife's re-enabling of clicks after one (its flag
     * is static, so a click whose re-enabling is dropped would mute the next tests).
     */
    @After
    public void resetSchedulers() {
        // Draining comes before the reset so posted work still runs under the trampoline
        // schedulers.
        idle();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Runs what is posted to the main looper. */
    protected static void idle() {
        // idle runs tasks due now; posts delayed into the future stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user can: it is on screen and shows a word or a glyph. */
    protected static void tapShown(View view) {
        // isShown requires this view and all its ancestors to be visible and attached to a window.
        assertTrue("not on screen", view.isShown());
        assertTrue("shows nothing", showsText(view));
        view.performClick();
        idle();
    }

    /**
     * A TextView counts if its text is non-empty, icon-font glyphs included; a group counts if a
     * visible child does, searched depth-first; any other view shows nothing.
     */
    private static boolean showsText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && showsText(child)) {
                return true;
            }
        }
        return false;
    }

    /** Types phone and password into the login screen and taps 登录; returns that screen. */
    protected static LoginActivity login(String phone, String password) {
        // A fresh login screen on every call; the ids come from the login module's R.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_forget_phone_input)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password_input)).setText(password);
        // The request runs inline; idle then runs what the click and its answer posted, so the
        // screen login opens is already started when this returns.
        activity.findViewById(R.id.btn_login).performClick();
        idle();
        return activity;
    }
}
