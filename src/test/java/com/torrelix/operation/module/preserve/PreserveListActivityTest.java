/*
 * Tests the maintenance list screen, opened either for one station or with no extras for all
 * stations. The rows helper reads the adapter's data and is also used by the other maintenance
 * tests. The tests cover paging ten at a time with pull up and pull down, recreating the screen,
 * releasing the activity after it closes, and a session that ends on the server while the list is
 * open.
 */
package com.torrelix.operation.module.preserve;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.operation.R;
import com.torrelix.operation.common.basemvp.view.fragment.BaseFragment;
import com.torrelix.operation.common.entities.preserve.PreserveListRespObj;
import com.torrelix.operation.common.util.FilterCache;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.module.login.view.activity.LoginActivity;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.preserve.view.activity.PreserveListActivity;
import com.torrelix.operation.module.warningInfo.ListGestures;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreserveListActivityTest extends OldAppTestCase {

    /** The chosen filter values are process-wide (FilterCache): each test starts with none. */
    @Before
    public void noFilterChosen() {
        FilterCache.cachedStrings = new ArrayList<>();
    }

    /**
     * The adapter is cast to the raw BaseQuickAdapter type, so returning its data as a typed list
     * is unchecked.
     */
    @SuppressWarnings("unchecked")
    static List<PreserveListRespObj.MaintainMessagesBean> rows(View screen) {
        RecyclerView list = screen.findViewById(R.id.rv_query_fragment);
        // Callers call rows again after each change rather than keeping an earlier result.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /** A station's maintenance items; all items paged ten at a time, pull up for more, pull down to reload. */
    @Test
    public void stationOrAllItemsPagedAndRefreshed() {
        storeSession();
        PreserveListActivity station = Robolectric.buildActivity(PreserveListActivity.class,
                ListGestures.stationIntent(PreserveListActivity.class, "ST002", "松江综合能源站")).setup().get();
        ListGestures.settle();
        List<PreserveListRespObj.MaintainMessagesBean> rows = rows(station.getWindow().getDecorView());
        // Station ST002 has 5 items, and every row must carry that station's name.
        assertEquals(5, rows.size());
        for (PreserveListRespObj.MaintainMessagesBean row : rows) {
            assertEquals("松江综合能源站", row.getStationName());
        }

        // the home page's header box starts it with no extras: every station
        PreserveListActivity all = Robolectric.buildActivity(PreserveListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreserveListActivity.class)).setup().get();
        ListGestures.settle();
        View screen = all.getWindow().getDecorView();
        // All stations together fill a first page of 10 rows, starting with 20001.
        assertEquals(10, rows(screen).size());
        assertEquals("20001", rows(screen).get(0).getMaintainId());
        PullToRefreshLayout refresh = screen.findViewById(R.id.refresh_view);
        ListGestures.pullUp(refresh);
        // Pulling up appends the next page, 10 + 3 = 13 rows, ending at 20013.
        assertEquals(13, rows(screen).size());
        assertEquals("20013", rows(screen).get(12).getMaintainId());
        ListGestures.pullDown(refresh);
        // Pulling down reloads from the start, keeping only the first page of 10.
        assertEquals(10, rows(screen).size());
    }

    /** Turning the device shows the list once; closing the screen leaves no activity held for the older fragments. */
    @Test
    public void turnedListShowsOnceAndClosedScreenIsReleased() {
        storeSession();
        ActivityController<PreserveListActivity> controller = Robolectric.buildActivity(PreserveListActivity.class,
                ListGestures.stationIntent(PreserveListActivity.class, "ST002", "松江综合能源站")).setup();
        ListGestures.settle();
        controller.recreate();
        ListGestures.settle();
        // After recreate there is exactly one fragment, which still shows the station's 5 rows.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertEquals(5, rows(controller.get().getWindow().getDecorView()).size());
        controller.get().onBackPressed();
        // The whole shutdown sequence is run, because the check below depends on destroy having
        // happened.
        controller.pause().stop().destroy();
        // After destroy, the static activity that BaseFragment hands out must be cleared.
        assertNull(BaseFragment.getAppActivity());
    }

    /** The session ends on the server while the list is shown: the reload's answer 1011 drops the login and opens the old login. */
    @Test
    public void endedSessionOnReloadOpensLogin() {
        storeSession();
        PreserveListActivity list = Robolectric.buildActivity(PreserveListActivity.class,
                ListGestures.stationIntent(PreserveListActivity.class, "ST001", "青浦泛能站")).setup().get();
        ListGestures.settle();
        // Users entry 1 gets an empty token in the backend data, so the next request made with the
        // stored session token comes back with 1011.
        backend.data().getAsJsonArray("users").get(1).getAsJsonObject().addProperty("token", "");
        ListGestures.pullDown(list.getWindow().getDecorView().findViewById(R.id.refresh_view));
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
        // The stored open id is cleared along with opening the login screen.
        assertEquals("", SpUtils.getString("open_id"));
    }
}
