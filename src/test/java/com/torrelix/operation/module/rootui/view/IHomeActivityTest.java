/*
 * Drives the old home screen under Robolectric: after storeSession it builds IHomeActivity, taps
 * the five BottomBarLayout tabs and checks which fragment is visible in fl_content. Two tests
 * start a capture on the third tab through startCapture, then try to leave and check that the
 * confirm dialog either changes the tab or keeps it. The last test presses back twice and blocks
 * the resulting System.exit with a temporary SecurityManager, which is restored in finally.
 */
package com.torrelix.operation.module.rootui.view;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.torrelix.operation.R;
import com.torrelix.operation.module.collect.view.fragment.CollectFragment;
import com.torrelix.operation.module.me.view.MeFragment;
import com.torrelix.operation.module.preserve.view.fragment.PreserveFragment;
import com.torrelix.operation.module.supplementarydata.view.fragment.DataFragment;
import com.torrelix.operation.module.warningInfo.view.fragment.WarningFragment;
import com.torrelix.operation.module.OldAppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class IHomeActivityTest extends OldAppTestCase {

    /**
     * Returns the one visible fragment of the support fragment manager, or null when none is
     * visible. A second visible fragment fails the test, so callers also prove that only one tab's
     * fragment is shown at a time.
     */
    private static Fragment shown(IHomeActivity home) {
        Fragment shown = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertTrue("one fragment at a time", shown == null);
                shown = fragment;
            }
        }
        return shown;
    }

    /** The old home opens on its first tab and each of the five tabs shows its fragment. */
    @Test
    public void fiveTabsShowTheirFragments() {
        storeSession();
        IHomeActivity home = Robolectric.buildActivity(IHomeActivity.class).setup().get();
        idle();
        BottomBarLayout bar = home.findViewById(R.id.bb_location_set);
        assertEquals(5, bar.getChildCount());
        // The expected fragment for each bar child, in bar order: index i of this array belongs to
        // child i.
        Class<?>[] tabs = {WarningFragment.class, DataFragment.class, CollectFragment.class,
                PreserveFragment.class, MeFragment.class};
        assertEquals(WarningFragment.class, shown(home).getClass());
        for (int i = 0; i < tabs.length; i++) {
            bar.getChildAt(i).performClick();
            idle();
            Fragment fragment = shown(home);
            assertEquals(tabs[i], fragment.getClass());
            // Being the visible fragment is not enough: its view must also be on screen, its tab
            // must be marked selected and its view must sit directly in fl_content.
            assertTrue(fragment.getView().isShown());
            assertTrue(bar.getChildAt(i).isSelected());
            assertEquals(home.findViewById(R.id.fl_content), fragment.getView().getParent());
        }
    }

    /** Opens the capture tab and starts a capture; returns the tab bar. */
    private static BottomBarLayout startCapture(IHomeActivity home) {
        BottomBarLayout bar = home.findViewById(R.id.bb_location_set);
        // Child 2 is the CollectFragment tab, as the order in fiveTabsShowTheirFragments shows.
        bar.getChildAt(2).performClick();
        idle();
        Button start = home.findViewById(R.id.start);
        start.performClick();
        // Advances the main looper's clock by 600 ms so delayed work queued by the start tap runs.
        // Only then does the button show the asserted text, which marks a running capture.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("暂停", start.getText().toString());
        return bar;
    }

    /** Leaving the capture tab during a capture asks first, and leaves once confirmed. */
    @Test
    public void leavingTheCaptureTabDuringACaptureAsksFirst() {
        storeSession();
        IHomeActivity home = Robolectric.buildActivity(IHomeActivity.class).setup().get();
        BottomBarLayout bar = startCapture(home);
        bar.getChildAt(0).performClick();
        // The same 600 ms advance gives the tab tap time to raise the question dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("数据正在采集中，直接离开将无法保存，确认离开？",
                ((TextView) dialog.findViewById(R.id.tv_quit_title)).getText().toString());
        // Until the dialog is answered, the capture fragment stays visible.
        assertEquals(CollectFragment.class, shown(home).getClass());

        dialog.findViewById(R.id.tv_quit_true).performClick();
        idle();
        assertEquals(WarningFragment.class, shown(home).getClass());
        assertTrue(bar.getChildAt(0).isSelected());
    }

    /** Staying on the capture after the question puts the bar back on the capture tab. */
    @Test
    public void stayingOnTheCaptureKeepsItsTab() {
        storeSession();
        IHomeActivity home = Robolectric.buildActivity(IHomeActivity.class).setup().get();
        BottomBarLayout bar = startCapture(home);
        bar.getChildAt(3).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // Cancelling must also undo the bar's selection of child 3 and reselect child 2, not just
        // keep the fragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit_cancel).performClick();
        idle();
        assertEquals(CollectFragment.class, shown(home).getClass());
        assertTrue(bar.getChildAt(2).isSelected());
        assertFalse(bar.getChildAt(3).isSelected());
    }

    /** Back once asks for a second press, back twice within two seconds leaves the app. */
    @Test
    public void backTwiceLeaves() {
        storeSession();
        IHomeActivity home = Robolectric.buildActivity(IHomeActivity.class).setup().get();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // The second back ends the process through System.exit. A SecurityManager whose checkExit
        // throws turns that into a catchable exception whose message carries the exit status, here
        // 0.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Every other permission check passes, so neither the code under test nor the
            // restoring setSecurityManager call in finally is blocked by this manager.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second back ends the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Checked after the blocked exit: since nothing after System.exit ran, the screen was
        // already finishing when the exit was reached.
        assertTrue(home.isFinishing());
    }
}
