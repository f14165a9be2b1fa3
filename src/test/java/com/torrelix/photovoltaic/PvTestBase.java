/*
 * Shared base for photovoltaic screen tests built on BackendTestBase. Before each test it sets a
 * token on the ConfigManager singleton. await spins the main looper until a condition holds, and
 * tests call it after each action because the screens' data shows up only after looper work runs.
 * The static helpers read a RecyclerView's adapter, pick a station from the title's popup, and
 * gather texts from view trees for assertions.
 */
package com.torrelix.photovoltaic;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.base.BackendTestBase;
import com.torrelix.common.config.ConfigManager;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Photovoltaic screens against the backend stand-in, logged in as a user of the photovoltaic role.
 */
public abstract class PvTestBase extends BackendTestBase {

    /**
     * JUnit runs this before every test, so the token is set before any activity is built.
     */
    @Before
    public void logIn() {
        ConfigManager.getInstance().setToken("token-0001");
    }

    /** Runs the main looper until the answers have come and {@code done} holds. */
    protected static void await(Callable<Boolean> done) {
        // The deadline is 20 s of wall-clock time, not looper time, because the loop also sleeps
        // so that work on other threads can progress.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is an Error, so the catch below lets it
                    // through unchanged.
                    fail("timed out");
                }
                // Each pass runs every task now due on the main looper, then sleeps 10 ms before
                // checking again.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception from done.call() or an interrupted sleep is turned into a test failure.
            throw new AssertionError(e);
        }
        // One more idle after the condition holds runs any task posted in the meantime, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static BaseQuickAdapter adapter(View recyclerView) {
        // Returns null while no adapter has been set, which is why tests check adapter(list) !=
        // null first.
        return (BaseQuickAdapter) ((RecyclerView) recyclerView).getAdapter();
    }

    /** Taps the title (the station's name) and, in the dropdown it opens, station {@code index}; returns the dropdown. */
    protected static PopupWindow pickStation(Activity activity, TextView title, int index) {
        title.performClick();
        // The popup is Robolectric's record of the latest PopupWindow shown, so the title click
        // must have shown one.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView stations = (RecyclerView) popup.getContentView();
        // The list is measured 480 px wide exactly and at most 800 px tall. The layout pass
        // creates the row views, without which getChildAt(index) returns null, and index counts
        // only rows that fit within those 800 px.
        stations.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        stations.layout(0, 0, 480, 800);
        stations.getChildAt(index).performClick();
        return popup;
    }

    /** Texts of the TextViews directly under {@code group} (the tabs of a BigChangeTitle). */
    protected static List<String> texts(View group) {
        List<String> texts = new ArrayList<>();
        // Only direct children count, and non-TextView children are skipped, so an index into the
        // result can differ from the child index.
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            View child = ((ViewGroup) group).getChildAt(i);
            if (child instanceof TextView) {
                texts.add(((TextView) child).getText().toString());
            }
        }
        return texts;
    }

    /** All texts shown under {@code view}. */
    protected static String allText(View view) {
        StringBuilder text = new StringBuilder();
        // A subtree that is INVISIBLE or GONE adds nothing, not even its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each text is followed by '|', in tree order: a visible group holding TextViews A and
            // B yields A|B|.
            text.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
