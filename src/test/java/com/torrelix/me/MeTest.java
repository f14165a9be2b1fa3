/*
 * Exercises the 我的 tab and the screens behind it on top of a real login. openMe logs in, builds
 * MainActivity from the intent the login started and selects the fourth tab. openSettings then
 * follows 设置 to SettingActivity, and the tests cover profile labels, cache size and clearing, the
 * About text, the update check and logout. Every click goes through click(), which runs the frame
 * afterwards. allowClick() resets DeviceUtils' last-click time whenever one test needs a second
 * throttled click. Some tests edit backend.data() mid-test to change what the server replies.
 */
package com.torrelix.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrelix.base.BackendTestBase;
import com.torrelix.base.customview.ConfirmDialog;
import com.torrelix.common.config.ConfigManager;
import com.torrelix.common.utils.DeviceUtils;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.login.ui.activity.LoginActivity;
import com.torrelix.me.view.activity.AboutActivity;
import com.torrelix.me.view.activity.SettingActivity;
import com.torrelix.me.view.fragment.MeFragment;
import com.torrelix.operation.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Me: profile, settings, cache, about, update check and logout. */
public class MeTest extends BackendTestBase {

    /** Names from the stored session; the role label that does not apply is hidden. */
    @Test
    public void profileShowsSessionNamesAndRoleLabels() throws Exception {
        View me = openMe(PHONE_UES).getView();
        assertEquals("李娜", text(me, R.id.tv_me_name));
        // a main-screen tab: no 返回, and none of the older me tab's views
        assertFalse(me.findViewById(com.example.base_lib.R.id.tv_left_btn).isShown());
        assertNull(me.findViewById(R.id.btn_quit_login));
        assertEquals("华东能源服务有限公司", text(me, R.id.tv_footer_size));
        // The PHONE_UES user has only the operation role, so its label shows and the photovoltaic
        // one is gone.
        assertEquals("运维工程师", text(me, R.id.tv_me_role_operation));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_me_role_operation).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_me_role_photovoltaic).getVisibility());

        // The second openMe repeats throttled clicks within a second of the first ones, so the
        // last allowed click is forgotten first.
        allowClick();
        me = openMe(PHONE_PVS).getView();
        assertEquals("光伏运行人员", text(me, R.id.tv_me_role_photovoltaic));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_me_role_photovoltaic).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_me_role_operation).getVisibility());
    }

    /** Settings, opened from the tab, show the cache size and the app's version. */
    @Test
    public void settingsShowCacheSizeAndVersion() throws IOException {
        // 2048 zero bytes are written to the cache dir; 2048 / 1024 = 2, shown with two decimals
        // as "2.00KB".
        cacheFile(2048);
        SettingActivity settings = openSettings(openMe(PHONE_ALL));
        assertEquals("设置", text(settings, com.example.base_lib.R.id.tv_mid_title));
        assertEquals("2.00KB", text(settings, R.id.tv_me_clear_cache_num));
        assertEquals("V 1.0.0", text(settings, R.id.tv_setting_version));
    }

    /** Clearing the cache empties it, then says so and shows the new size. */
    @Test
    public void clearingCacheEmptiesItAndShowsNewSize() throws Exception {
        File file = cacheFile(4096);
        SettingActivity settings = openSettings(openMe(PHONE_ALL));
        assertEquals("4.00KB", text(settings, R.id.tv_me_clear_cache_num));

        // Opening settings used an allowed click just before, so the throttle is reset for the
        // clear-cache click to count.
        allowClick();
        click(settings.findViewById(R.id.rl_setting_clear_cache));
        assertFalse(file.exists());
        // An empty cache shows "0K", not the "x.xxKB" form used for non-zero sizes.
        assertEquals("0K", text(settings, R.id.tv_me_clear_cache_num));
        assertEquals("缓存清除", ShadowToast.getTextOfLatestToast());
    }

    /** About shows the server's text. */
    @Test
    public void aboutShowsServersText() {
        SettingActivity settings = openSettings(openMe(PHONE_ALL));
        click(settings.findViewById(R.id.rl_setting_about_me));
        // AboutActivity is built from the intent SettingActivity started, so it gets whatever
        // extras settings put in it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        String html = backend.data().getAsJsonObject("me").get("about").getAsString();
        assertEquals("关于我们", text(about, com.example.base_lib.R.id.tv_mid_title));
        // The expected text is the server's about HTML rendered through Html.fromHtml, so the
        // check follows the fixture's markup.
        assertEquals(Html.fromHtml(html).toString(), text(about, R.id.tv_about));
        assertTrue(text(about, R.id.tv_about).contains("客服电话：400-000-0000"));
    }

    /** A check by hand says there is no newer version, or offers the one the server has. */
    @Test
    public void checkByHandReportsServersVersion() throws InterruptedException {
        SettingActivity settings = openSettings(openMe(PHONE_ALL));

        click(settings.findViewById(R.id.rl_check_version));
        // The result arrives only after real time passes, so the test polls with waitFor instead
        // of a single idle.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        JsonObject latest = backend.data().getAsJsonObject("update").getAsJsonObject("latest");
        // The server's latest version is raised to code 2 and name 1.1.0, newer than the installed
        // one, so the same check now shows a dialog titled with that name instead of the toast.
        latest.addProperty("versionCode", 2);
        latest.addProperty("versionName", "1.1.0");
        click(settings.findViewById(R.id.rl_check_version));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1.0", shadowOf(dialog).getTitle().toString());
    }

    /** Logout asks first; confirmed, it ends the server session, clears it here, opens login, finishes the rest. */
    @Test
    public void logoutAsksThenEndsSessionOpensLoginAndFinishesTheRest() {
        MeFragment me = openMe(PHONE_ALL);
        SettingActivity settings = openSettings(me);
        // About is opened first so the logout can be shown to finish that screen as well.
        click(settings.findViewById(R.id.rl_setting_about_me));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        click(settings.findViewById(R.id.btn_quit_login));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ConfirmDialog && ask.isShowing());
        // Cancel closes the confirm dialog and keeps the stored token, so nothing is logged out
        // without confirmation.
        ask.findViewById(R.id.tv_confirm_cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(PreferenceUtils.getString("token").isEmpty());

        click(settings.findViewById(R.id.btn_quit_login));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_ok).performClick();
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // The server-side user's token is now empty, which shows the logout request reached the
        // backend before the local session was cleared.
        assertEquals("", user.get("token").getAsString());
        assertEquals("", PreferenceUtils.getString("token"));
        assertTrue(TextUtils.isEmpty(ConfigManager.getInstance().getToken()));
        // The login intent is read from the application's shadow, not the settings screen's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(about.isFinishing());
        // The MainActivity hosting the tab finishes too, so only the login screen is left.
        assertTrue(me.getActivity().isFinishing());
    }

    // ---- helpers ----

    /** Logs in as phone; on the main screen the login opens, the 我的 tab (MeFragment). */
    private static MeFragment openMe(String phone) {
        login(phone, PASSWORD);
        // The intent the login started is taken from the application shadow and used to build the
        // main screen.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // idle() runs pending main-looper work so the tab host and its fragments are attached
        // before the tab is clicked.
        idle();
        TabHost tabs = main.findViewById(com.torrelix.operation.R.id.tabhost);
        // Child index 3 is the fourth tab, the 我的 tab.
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only a visible MeFragment is returned; a hidden one is skipped.
            if (fragment instanceof MeFragment && !fragment.isHidden()) {
                return (MeFragment) fragment;
            }
        }
        // Reached when no visible MeFragment is attached after the tab click, which fails the
        // calling test.
        throw new AssertionError("no 我的 tab");
    }

    /** 设置 on the 我的 tab; returns the settings screen it starts. */
    private static SettingActivity openSettings(MeFragment me) {
        click(me.getView().findViewById(R.id.tvw_me_setting));
        // The started intent is read from the fragment's activity shadow and built with setup, so
        // SettingActivity runs its full start-up lifecycle.
        Intent intent = shadowOf(me.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** A ButterKnife-bound click: the binding lets one click through per frame, so the frame is run. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** A click counts only a second after the last allowed one (DeviceUtils.isClickAllowed): forget that one. */
    private static void allowClick() throws ReflectiveOperationException {
        // lastClickTime is a static field, so setLong gets a null target; 0 makes the next click
        // count as more than a second after the last one.
        Field lastClick = DeviceUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    private static File cacheFile(int size) throws IOException {
        // The same file name is used on each call, so a second call overwrites the file instead of
        // adding to the cache size.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Finds the TextView under a root view; a wrong id fails the test with a ClassCastException or
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup as the view overload, but searched from an activity's window.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds, idling the main looper after each
        // sleep. It returns quietly on timeout, so callers assert after it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
