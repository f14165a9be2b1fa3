/*
 * Test helpers that drive list screens under Robolectric by touch and click. They build a
 * station's launch intent, feed synthetic MotionEvent sequences to a PullToRefreshLayout, click
 * menu tabs, list rows and row children, and search view trees for a shown view of a given type.
 * Every gesture ends with settle(), which advances the main looper's clock so posted layout passes
 * and animations finish before the caller asserts. pullDown and pullUp first scroll the layout's
 * RecyclerView to its top or bottom row and settle, so the scroll is laid out before the drag
 * begins.
 */
package com.torrelix.operation.module.warningInfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a finger does on the older list screens: pull a PullToRefreshLayout down or up, open a tab of a
 * PullDownMenu, tap a row of a drop-down list or a cell of a filter grid, tap a list row.
 */
public final class ListGestures {

    private ListGestures() {
    }

    /** The intent ComprehensiveHomePageFragment starts a station's list screen with from the station's card. */
    public static Intent stationIntent(Class<?> screen, String stationId, String stationName) {
        // The station's id and name sit in a nested Bundle under the key "bundle", not as
        // top-level extras, while "flag" is a plain top-level extra beside it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putString("stationName", stationName);
        intent.putExtra("bundle", bundle);
        intent.putExtra("flag", "MainActivity");
        return intent;
    }

    /** Lets layout passes and short animations of the main looper run. */
    public static void settle() {
        // idleFor moves the looper clock forward by 500 ms and runs every task due within that
        // window; anything posted for later stays queued.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Drags the layout's content down by 400 px and lets go: a pull to refresh. */
    public static void pullDown(PullToRefreshLayout layout) {
        find(layout, RecyclerView.class).scrollToPosition(0);
        settle();
        drag(layout, 100, 500);
    }

    /** Drags the layout's content up by 400 px and lets go: loading more. */
    public static void pullUp(PullToRefreshLayout layout) {
        RecyclerView list = find(layout, RecyclerView.class);
        // getItemCount() - 1 is the last adapter position, so the RecyclerView must already have
        // an adapter when this runs.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        drag(layout, 500, 100);
    }

    /**
     * Sends DOWN at fromY, then four MOVEs each a quarter of the way, then UP at toY, all at x =
     * 50 with one shared down time. For pullDown (100 to 500) the moves land at y 200, 300, 400
     * and 500 at 10 ms steps, and UP comes at 50 ms.
     */
    private static void drag(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50,
                    fromY + (toY - fromY) * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, toY, 0));
        // Lets whatever the release posted run before the caller checks the rows.
        settle();
    }

    /** Taps header tab {@code index} of a PullDownMenu (its first child holds the tabs), opening that menu. */
    public static void openTab(ViewGroup menu, int index) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(index).performClick();
        // Runs the menu's opening so a following tapRow finds the drop-down as shown.
        settle();
    }

    /** Taps row {@code position} of the shown drop-down list of this type. */
    public static void tapRow(View root, Class<? extends AdapterView<?>> type, int position) {
        // findShown picks the list that is on screen, so when the menu holds several lists of this
        // type the hidden ones are passed over.
        AdapterView<?> list = findShown(root, type);
        // getChildAt counts only laid-out children, so the adapter position is shifted by the
        // first visible position; for example, position 2 with first visible 0 is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // performItemClick calls the list's item click listener with the row, its position and its
        // id, as a finger tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** The first view of this type under root that is shown, else the first of this type. */
    public static <T extends View> T findShown(View root, Class<T> type) {
        // Depth-first, parent before children. A shown match returns at once; otherwise the first
        // match met, shown or not, is kept in any and returned at the end, or null when the tree
        // has none.
        T any = null;
        if (type.isInstance(root)) {
            if (root.isShown()) {
                return type.cast(root);
            }
            any = type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findShown(((ViewGroup) root).getChildAt(i), type);
                // The recursive call may hand back a hidden match as its fallback, so isShown is
                // checked again before returning early.
                if (found != null && found.isShown()) {
                    return found;
                }
                // Keeps the earliest fallback; a later hidden match never replaces one found
                // before.
                any = any == null ? found : any;
            }
        }
        return any;
    }

    /**
     * Same search as findShown under a shorter name; pullDown and pullUp use it to reach the
     * layout's RecyclerView.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        return findShown(root, type);
    }

    /** Taps the child view {@code id} of list row {@code position} (the row is brought on screen first). */
    public static void tapInRow(RecyclerView list, int position, int id) {
        // Scrolling and settling first gets the row laid out, since
        // findViewHolderForAdapterPosition returns null for a position with no bound view.
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        settle();
    }
}
