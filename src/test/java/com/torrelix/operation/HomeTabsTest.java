/*
 * Drives the main screen's home tab and operation tab through Robolectric, using MainScreenTest's
 * launch and wait helpers against the backend's seed data. Most tests log a seed user in with
 * launchAs, read what the screen filled in from the backend, and then click rows, header boxes or
 * tiles. Each click that opens a screen is taken with waitForStart and then built with start, so
 * the next waitForStart sees only the next intent. The recycled-row test instead builds the
 * adapter alone from a JSON snippet. The no-network test points the shared ConfigManager at an
 * unreachable address before launching and sets it back before refreshing.
 */
package com.torrelix.operation;

import static com.torrelix.operation.MainScreenTest.fragment;
import static com.torrelix.operation.MainScreenTest.launchAs;
import static com.torrelix.operation.MainScreenTest.start;
import static com.torrelix.operation.MainScreenTest.tab;
import static com.torrelix.operation.MainScreenTest.waitForStart;
import static com.torrelix.operation.MainScreenTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.torrelix.base.BackendTestBase;
import com.torrelix.common.config.ConfigManager;
import com.torrelix.daily.view.activity.DailyListActivity;
import com.torrelix.message.view.fragment.MessageFragment;
import com.torrelix.operation.bean.ComprehensiveInfo;
import com.torrelix.operation.module.collect.view.activity.CollectActivity;
import com.torrelix.operation.module.preserve.view.activity.PreserveListActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.SupplyDataListActivity;
import com.torrelix.operation.module.warningInfo.ListGestures;
import com.torrelix.operation.module.warningInfo.view.activity.WarningListActivity;
import com.torrelix.operation.view.adapter.ComprehensiveQueryAdapter;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The home tab's comprehensive page and the operation tab, reached from the launcher.
 */
public class HomeTabsTest extends BackendTestBase {

    /** Header counts and a row per station; row sections and header boxes open the lists. */
    @Test
    public void comprehensivePageShowsStationsAndOpensTheirLists() {
        // The stored roles of this user make the home tab open on the comprehensive page, as
        // MainScreenTest's role test shows.
        MainActivity main = launchAs(PHONE_UES);
        RecyclerView list = main.findViewById(R.id.rv_comprehensive_recyclerView);
        // Four adapter items for the seed data: the first station is child 1 and the second is
        // position 2, so position 0 holds something other than a station row.
        assertEquals(4, list.getAdapter().getItemCount());
        // tv_read_warning holds the count that drops when an alarm is read (16 to 15 in the next
        // test), next to the total in tv_all_warning.
        assertEquals("16", text(main, R.id.tv_read_warning));
        assertEquals("17", text(main, R.id.tv_all_warning));
        assertEquals("12", text(main, R.id.tv_read_preserve));
        assertEquals("13", text(main, R.id.tv_all_preserve));
        // This row view is kept and clicked below, so the list is scrolled back to the top before
        // the clicks, keeping child 1 bound to this station.
        View first = list.getChildAt(1);
        assertEquals("青浦泛能站", text(first, R.id.tv_station_name));
        assertEquals("1级", text(first, R.id.tv_warning_level));
        assertEquals("1#冷水机组冷凝器出水温度过高", text(first, R.id.tv_warning_info));
        assertEquals("17", text(first, R.id.tv_data_unread_count));
        assertEquals("锅炉房现场照片", text(first, R.id.tv_data_info));
        assertEquals("截止2024-05-21", text(first, R.id.tv_data_time));
        assertEquals("检查冷却风扇并清理散热片", text(first, R.id.tv_preserve_info));
        // Position 2 may not be laid out yet; idle runs the pending layout so
        // findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(2);
        idle();
        assertEquals("松江综合能源站", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tv_station_name));
        list.scrollToPosition(0);
        idle();

        // The three row sections map in order to their list screens; the header boxes below reuse
        // entries 0 and 2 of this array.
        Class<?>[] lists = {WarningListActivity.class, SupplyDataListActivity.class, PreserveListActivity.class};
        int[] sections = {R.id.ll_warning, R.id.ll_data, R.id.ll_preserve};
        for (int i = 0; i < 3; i++) {
            first.findViewById(sections[i]).performClick();
            // waitForStart takes the intent off the queue, and start builds the list screen so it
            // must come up without error; the loop then clicks the next section of the same row.
            Intent intent = waitForStart();
            assertEquals(lists[i].getName(), intent.getComponent().getClassName());
            // Row clicks pass the row's station id in a bundle extra named bundle; the first row
            // carries ST001.
            assertEquals("ST001", intent.getBundleExtra("bundle").getString("stationId"));
            start(intent);
        }
        int[] boxes = {R.id.rl_read_warning, R.id.rl_read_preserve};
        for (int i = 0; i < 2; i++) {
            main.findViewById(boxes[i]).performClick();
            Intent intent = waitForStart();
            // i * 2 gives 0 and then 2, so the warning box opens the warning list and the preserve
            // box opens the preserve list.
            assertEquals(lists[i * 2].getName(), intent.getComponent().getClassName());
            // The header boxes open the lists without a bundle, so no station is chosen.
            assertNull(intent.getBundleExtra("bundle"));
            start(intent);
        }
    }

    /** The home page and the message summary count the lists' records: an alarm read from its list counts as read on both. */
    @Test
    public void alarmReadInItsListLowersHomeAndMessageCounts() {
        MainActivity main = launchAs(PHONE_UES);
        RecyclerView list = main.findViewById(R.id.rv_comprehensive_recyclerView);
        assertEquals("16", text(main, R.id.tv_read_warning));
        // The first row's unread warning count is 11, against 16 in the header.
        assertEquals("11", text(list.getChildAt(1), R.id.tv_warning_unread_count));

        // Opens the first station's alarm list, then taps its first alarm; the screen that tap
        // opens is started so that the backend sees the alarm as read.
        list.getChildAt(1).findViewById(R.id.ll_warning).performClick();
        Activity alarms = start(waitForStart());
        ListGestures.tapInRow(alarms.findViewById(R.id.rv_query_fragment), 0, R.id.ll_warning_item);
        start(waitForStart());

        // The home page reloads on pull-down; waitUntil keeps running the looper until the header
        // shows 15, one less than before.
        ListGestures.pullDown(main.findViewById(R.id.prl_refresh_layout));
        waitUntil(() -> "15".equals(text(main, R.id.tv_read_warning)));
        // The row count drops by the same one alarm, from 11 to 10.
        assertEquals("10", text(list.getChildAt(1), R.id.tv_warning_unread_count));
        // Tab 2 holds MessageFragment; the badge on its first row counts the same unread alarms as
        // the home header.
        tab(main, 2).performClick();
        idle();
        RecyclerView messages = fragment(main, MessageFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals("15", text(messages.getChildAt(0), R.id.iv_badge));
    }

    /** With no stations, the empty view's call asks for the phone permission and, once granted, calls support. */
    @Test
    public void noStationsCallSupportOnceGranted() {
        // Empties the backend's operation stations before launch, so the comprehensive page shows
        // its empty view with the call button.
        backend.data().getAsJsonObject("operation").add("stations", new JsonArray());
        MainActivity main = launchAs(PHONE_UES);
        main.findViewById(R.id.ll_call_photo).performClick();

        // Robolectric records the permission request instead of showing a dialog; the test grants
        // it in the shadow application and then hands the result to the activity itself, as the
        // system would.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The call intent is started only after the grant reaches onRequestPermissionsResult.
        Intent call = waitForStart();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    /** Without the server the page shows the no-network view; its refresh loads the stations. */
    @Test
    public void noNetworkViewRefreshes() {
        // Keeps the real base URL so it can be restored; ConfigManager is a single shared
        // instance, so the change also affects everything that runs afterwards.
        String url = ConfigManager.getInstance().getBaseUrl();
        // Port 1 on the loopback address is used as a server that does not answer, so the first
        // load is expected to fail.
        ConfigManager.getInstance().init("http://127.0.0.1:1/");
        MainActivity main = launchAs(PHONE_UES);
        RecyclerView list = main.findViewById(R.id.rv_comprehensive_recyclerView);
        // A single item: the no-network view takes the place of the station rows.
        assertEquals(1, list.getAdapter().getItemCount());

        // Restores the base URL before the refresh so the reload reaches the backend and brings
        // back all four items.
        ConfigManager.getInstance().init(url);
        main.findViewById(R.id.tv_refresh).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
    }

    /** A recycled row shows only the new station: none of the previous station's counts or latest entries. */
    @Test
    public void recycledRowDropsThePreviousStation() {
        // The first station has all three kinds of record with their latest entries, and the
        // second has only a warning total. Binding both into one holder shows whether the second
        // bind clears what the first one set.
        ComprehensiveInfo info = new Gson().fromJson("{data:{items:["
                + "{stationName:'甲',alarmInfo:{totalCount:5,unReadCount:2,alarmInfoRespVo:{alarmLevel:1400,alarmContent:'超温'}},"
                + "addDataInfo:{totalCount:1,unReadCount:1,dataAddVo:{deadLine:'2026-12-16'}},"
                + "maintainInfo:{totalCount:3,unReadCount:1,maintainInfoVo:{maintainAdvise:'换轴承'}}},"
                + "{stationName:'乙',alarmInfo:{totalCount:1,unReadCount:0}}]}}", ComprehensiveInfo.class);
        ComprehensiveQueryAdapter adapter = new ComprehensiveQueryAdapter();
        adapter.setNewData(info.data.items);
        // A bare FrameLayout is enough as parent to inflate the row; the holder is created once
        // and bound twice, as a RecyclerView does when it recycles a row.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // The first station has a maintain entry, so its preserve box is shown.
        assertEquals(View.VISIBLE, holder.getView(R.id.rl_preserve).getVisibility());

        adapter.onBindViewHolder(holder, 1);
        assertEquals("乙", text(holder.itemView, R.id.tv_station_name));
        // The second station has no addDataInfo or maintainInfo, so its counts must read 0 instead
        // of keeping the first station's 1 and 1.
        assertEquals("1", text(holder.itemView, R.id.tv_warning_all_count));
        assertEquals("0", text(holder.itemView, R.id.tv_data_all_count));
        assertEquals("0", text(holder.itemView, R.id.tv_preserve_unread_count));
        // The second station has no latest alarm, data or maintain entry, so all three boxes must
        // be gone again.
        for (int id : new int[]{R.id.rl_warning, R.id.rl_data, R.id.rl_preserve}) {
            assertEquals(View.GONE, holder.getView(id).getVisibility());
        }
    }

    /** The operation tab's tiles follow the role and open capture, the inverters and the daily reports. */
    @Test
    public void operationTilesFollowRoleAndOpenTheirScreens() {
        // A user with only the ues role sees the operation grid and no photovoltaic grid.
        MainActivity ues = launchAs(PHONE_UES);
        tab(ues, 1).performClick();
        idle();
        OperationFragment operation = fragment(ues, OperationFragment.class);
        assertEquals(View.VISIBLE, operation.rvOperation.getVisibility());
        assertEquals(View.GONE, operation.rvPhotovoltaic.getVisibility());

        // PHONE_ALL gets both grids: one operation tile and four photovoltaic tiles.
        MainActivity both = launchAs(PHONE_ALL);
        tab(both, 1).performClick();
        idle();
        operation = fragment(both, OperationFragment.class);
        assertEquals(1, operation.rvOperation.getAdapter().getItemCount());
        assertEquals(4, operation.rvPhotovoltaic.getAdapter().getItemCount());
        operation.rvOperation.getChildAt(0).performClick();
        assertOpens(CollectActivity.class);
        operation.rvPhotovoltaic.getChildAt(0).performClick();
        assertOpens(EquipmentActivity.class);
        operation.rvPhotovoltaic.getChildAt(1).performClick();
        assertOpens(DailyListActivity.class);
        // The third photovoltaic tile starts nothing; idle lets any posted start run before the
        // queue is checked to be empty.
        operation.rvPhotovoltaic.getChildAt(2).performClick();
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Checks the next started intent's target, then builds it so the target screen also has to
     * come up.
     */
    private static void assertOpens(Class<? extends Activity> type) {
        Intent intent = waitForStart();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        start(intent);
    }

    /**
     * The cast assumes the id is a TextView; a wrong id fails the test with ClassCastException or
     * NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
