/*
 * Launches the app the way a user does and checks routing by session, the main screen's tabs, the
 * home tab's pages and the back key against the backend's seed data. The static helpers form a
 * chain that these tests and HomeTabsTest rely on. launchAs writes a seed user's session into
 * PreferenceUtils, launch starts the manifest's launcher and follows the splash, and start builds
 * whatever activity an intent names. waitForStart and waitUntil run the main looper until the app
 * has done something. Every started intent must be taken with waitForStart before the next is
 * expected, since each call takes the next recorded one.
 */
package com.torrelix.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torrelix.base.BackendTestBase;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.login.ui.activity.LoginActivity;
import com.torrelix.operation.view.fragment.ComprehensiveHomePageFragment;
import com.torrelix.photovoltaic.homepage.view.fragment.HomePageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The main screen as a user reaches it: the manifest's launcher, the splash, then login or the
 * main screen. The helpers are shared with {@link HomeTabsTest}.
 */
public class MainScreenTest extends BackendTestBase {

    /** No session opens login, logging in opens the main screen; a stored session opens it directly. */
    @Test
    public void splashRoutesBySessionAndLoginOpensMain() {
        // Nothing has been stored by launchAs here, so the splash routes to login.
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);

        ((TextView) login.findViewById(com.torrelix.login.R.id.et_forget_phone_input)).setText(PHONE_UES);
        ((TextView) login.findViewById(com.torrelix.login.R.id.et_password_input)).setText(PASSWORD);
        // Logging in against the backend must start the main screen and finish the login screen.
        login.findViewById(com.torrelix.login.R.id.btn_login).performClick();
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Logging in stored the session, so launching again skips login.
        assertTrue(launch() instanceof MainActivity);
    }

    /** Tabs switch and recolour; the message tab's dot follows the unread messages. */
    @Test
    public void tabsSwitchAndRedDotFollowsMessages() {
        // The PHONE_PVS seed user has unread messages, so the dot starts out visible.
        MainActivity main = launchAs(PHONE_PVS);
        View dot = tab(main, 2).findViewById(R.id.tv_red_icon);
        assertEquals(View.VISIBLE, dot.getVisibility());

        tab(main, 1).performClick();
        idle();
        assertEquals(1, main.mTabHost.getCurrentTab());
        assertTrue(visible(main, OperationFragment.class));
        assertFalse(visible(main, HomeMainFragment.class));
        // Only the selected tab, index 1, is blue; the other three are gray.
        for (int i = 0; i < 4; i++) {
            int color = main.getResources().getColor(i == 1 ? R.color.blue_108EE9 : R.color.gray_8F9095);
            assertEquals(color, ((TextView) tab(main, i).findViewById(R.id.tv_txt)).getCurrentTextColor());
        }

        // every message read meanwhile: back on the screen the dot goes
        JsonObject messages = backend.data().getAsJsonObject("message");
        for (String list : new String[]{"alarms", "announces"}) {
            for (JsonElement e : messages.getAsJsonArray(list)) {
                e.getAsJsonObject().addProperty("readStatus", "1");
            }
        }
        // Pausing and resuming through the instrumentation runs the activity's resume handling
        // again, so the dot can be updated from the backend.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // INVISIBLE rather than GONE, so the dot keeps its place in the tab.
        waitUntil(() -> dot.getVisibility() == View.INVISIBLE);
    }

    /** The home tab's pages follow the role, its title switches them; the banner follows connectivity. */
    @Test
    public void homeTabPagesFollowRoleAndBannerFollowsNetwork() {
        // The role decides the first page: a ues user gets the comprehensive page, and a pvs user
        // gets the photovoltaic home page.
        assertTrue(visible(launchAs(PHONE_UES), ComprehensiveHomePageFragment.class));
        MainActivity pvs = launchAs(PHONE_PVS);
        assertTrue(visible(pvs, HomePageFragment.class));
        // a main-screen tab: no 返回 that would end the app past the back-twice guard
        assertFalse(fragment(pvs, HomePageFragment.class).getView().findViewById(com.example.base_lib.R.id.tv_left_btn).isShown());

        // With both roles the comprehensive page comes first, and the title's second entry
        // switches to the photovoltaic page.
        MainActivity main = launchAs(PHONE_ALL);
        assertTrue(visible(main, ComprehensiveHomePageFragment.class));
        HomeMainFragment home = fragment(main, HomeMainFragment.class);
        home.bigChangeTitle.getChildAt(1).performClick();
        idle();
        assertTrue(visible(main, HomePageFragment.class));
        assertFalse(visible(main, ComprehensiveHomePageFragment.class));

        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Clearing the active network and broadcasting the change shows the banner; the saved
        // network is restored and broadcast again to hide it.
        shadowOf(manager).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, home.noNetWorkLl.getVisibility());
        shadowOf(manager).setActiveNetworkInfo(network);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.GONE, home.noNetWorkLl.getVisibility());
    }

    /** Recreated while another tab is shown, the main screen's home tab is shown again with its page in its container. */
    @Test
    public void homePageReturnsToItsTabAfterRecreation() {
        // Stores the session and passes the splash; the activity under test is then built directly
        // with its own controller.
        launchAs(PHONE_UES);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tab(controller.get(), 1).performClick();
        idle();
        // recreate goes through saved state while tab 1 is current, so the fragments come back
        // through the fragment manager instead of being created fresh.
        MainActivity main = controller.recreate().get();
        idle();
        tab(main, 0).performClick();
        idle();
        // After switching back, the home fragment must be shown and must still contain the
        // comprehensive list, so its page sits in its own container.
        View home = fragment(main, HomeMainFragment.class).getView();
        assertTrue(home.isShown());
        assertNotNull(home.findViewById(R.id.rv_comprehensive_recyclerView));
    }

    /** One back press only warns, a second within two seconds ends the app. */
    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = launchAs(PHONE_UES);
        back(main);
        // The first back press only shows the toast and leaves the activity open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // the app ends its process with System.exit, which must not end the test's
        SecurityManager before = System.getSecurityManager();
        // Starts at -1, so reading 0 afterwards proves checkExit ran with exit code 0.
        int[] status = {-1};
        // System.exit asks the security manager first; throwing in checkExit stops the exit and
        // reaches the catch below.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }

            // Allowing every other permission keeps the rest of the test running while this
            // manager is set.
            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            back(main);
            fail("the app goes on");
        } catch (SecurityException expected) {
            assertEquals(0, status[0]);
        } finally {
            // Restored in finally, so later tests run without this manager even if the assertion
            // fails.
            System.setSecurityManager(before);
        }
        // Besides trying to exit, the app finished the screen and killed its own process.
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Keys other than back keep their default handling on the main screen. */
    @Test
    public void otherKeysAreNotSwallowed() {
        MainActivity main = launchAs(PHONE_UES);
        // false means onKeyDown did not consume volume up and left it to the default handling.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    // ---------------------------------------------------------------------------------------------

    /** Stores what logging in as this phone's seed user stores, then starts the app from its launcher. */
    static MainActivity launchAs(String phone) {
        // Finds the seed user by phone; if none matches, nothing is stored and launch goes on with
        // whatever session is already there.
        for (JsonElement e : backend.data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (phone.equals(user.get("phone").getAsString())) {
                PreferenceUtils.put("token", user.get("token").getAsString());
                PreferenceUtils.put("open_id", user.get("openId").getAsString());
                PreferenceUtils.put("role_ues", user.get("ues").getAsBoolean());
                PreferenceUtils.put("role_pvs", user.get("pvs").getAsBoolean());
                // go_type 0 is also the value OldLoginTest expects after a successful login.
                PreferenceUtils.put("go_type", 0);
            }
        }
        return (MainActivity) launch();
    }

    /** Starts the manifest's launcher and follows the splash to the screen it opens. */
    static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the launcher activity declared in the manifest.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // 500 ms of looper time lets the splash's delayed routing run, and the splash must have
        // finished by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splash.isFinishing());
        return start(waitForStart());
    }

    static Activity start(Intent intent) {
        try {
            // The class comes from the intent's component, so any explicit intent the app started
            // can be built; an intent without a component throws NullPointerException here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume, and the intent is passed
            // on so its extras reach the screen.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app started. */
    static Intent waitForStart() {
        Intent[] next = {null};
        // The one-element array lets the lambda pass out the intent it took;
        // getNextStartedActivity removes it from the queue, so each call returns a new one.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        // The limit is ten seconds of real time, not looper time: the loop runs the looper, checks
        // the condition and sleeps 10 ms, so work outside the main looper can finish meanwhile.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static View tab(MainActivity main, int index) {
        // Returns the indicator view of the tab at this index, so clicks and colour checks act on
        // the real tab views.
        return main.mTabHost.getTabWidget().getChildTabViewAt(index);
    }

    /** The fragment of this type on the screen, a tab's own pages included. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth first: a fragment of the wanted type is returned at once, otherwise the child
     * fragments of an added fragment are searched; fragments that are not added are skipped.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            T found = type.isInstance(f) ? type.cast(f)
                    : f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        // Returns null when nothing matches, which visible treats as not shown.
        return null;
    }

    static boolean visible(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment f = fragment(activity, type);
        // Shown means found, added and not hidden.
        return f != null && f.isAdded() && !f.isHidden();
    }

    static void back(Activity activity) {
        // Sends only ACTION_DOWN, since the main screen acts on key down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
