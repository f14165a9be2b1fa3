/*
 * Checks the 消息 tab, the photovoltaic alarm and announcement screens behind it, and push clicks
 * routed to detail screens. openMessageTab hosts a MessageFragment in a plain MessageActivity.
 * row() lays the RecyclerView out at a fixed size so view holders exist to read. RedDot records
 * the refresh_msg_main events the fragment posts on the default EventBus. Each test logs in with
 * the role it needs first, because the rows shown and the lists they open depend on the session's
 * roles. Edits to backend.data() are made before the login or screen that reads them.
 */
package com.torrelix.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torrelix.base.BackendTestBase;
import com.torrelix.base.bean.event.EventMsg;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.base.utils.DateUtils;
import com.torrelix.common.config.ConfigManager;
import com.torrelix.message.bean.AlarmListData;
import com.torrelix.message.view.activity.AlarmInfoActivity;
import com.torrelix.message.view.activity.AlarmListActivity;
import com.torrelix.message.view.activity.AnnounceInfoActivity;
import com.torrelix.message.view.activity.AnnounceListActivity;
import com.torrelix.message.view.fragment.MessageFragment;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import com.torrelix.operation.module.preserve.view.activity.PreserveDetailActivity;
import com.torrelix.operation.module.preserve.view.activity.PreserveListActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.DataInputActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.DataPicActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.DataYesOrNoActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.SupplyDataListActivity;
import com.torrelix.operation.module.warningInfo.view.activity.WarningDetailActivity;
import com.torrelix.operation.module.warningInfo.view.activity.WarningListActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;


/**
 * The messages tab, the PV alarm and announcement lists with their details, and push
 * notifications opening a detail. Requests run synchronously against the backend stand-in.
 */
public class MessageTest extends BackendTestBase {

    /** What MainActivity's red dot hears. */
    public static class RedDot {
        /**
         * Events are kept in arrival order; the tests read the last one as the dot's current
         * state.
         */
        final List<Boolean> events = new ArrayList<>();

        @Subscriber(tag = "refresh_msg_main")
        public void refreshMsgUiRed(EventMsg eventMsg) {
            // Only the isHaveMsg flag of each event is kept, which is all the tests compare.
            events.add(eventMsg.isHaveMsg());
        }
    }

    /** The 消息 tab as MainActivity holds it, here in a plain activity. */
    private static MessageFragment openMessageTab() {
        MessageActivity host = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        // commitNow adds the fragment synchronously, so getView() is non-null right away; idle()
        // then runs any work it posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private static View row(RecyclerView list, int position) {
        // Rows are bound only during a layout pass, so the list is measured and laid out at
        // 1080x1920 first. A position that gets no holder would make the next line throw a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView messageList(MessageFragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /** Rows of the role with time, latest note and badge (99+ above 99, hidden at 0); the red dot follows the load. */
    @Test
    public void overviewShowsRowsOfTheRoleAndDrivesTheRedDot() {
        JsonObject operation = backend.data().getAsJsonObject("operation");
        JsonArray uesAlarms = operation.getAsJsonObject("warning").getAsJsonArray("alarms");
        // Copies the last comprehensive-station alarm until there are 150, so that row's unread
        // count is over 99.
        for (int i = uesAlarms.size(); i < 150; i++) {
            uesAlarms.add(uesAlarms.get(uesAlarms.size() - 1).deepCopy());
        }
        for (JsonElement e : operation.getAsJsonObject("preserve").getAsJsonArray("messages")) {
            // Every maintenance message gets open-0001 in its readBy list, the open_id the
            // PHONE_ALL login stores. That makes the maintenance row, position 2, read, so its
            // badge hides.
            e.getAsJsonObject().getAsJsonArray("readBy").add("open-0001");
        }
        login(PHONE_ALL, PASSWORD);
        // Registered after login but before the tab opens, so it hears the tab's first load.
        RedDot redDot = new RedDot();
        EventBus.getDefault().register(redDot);

        MessageFragment fragment = openMessageTab();
        RecyclerView list = messageList(fragment);

        // Both roles give five rows: the three comprehensive-station rows, then PV alarms and
        // announcements.
        assertEquals(5, list.getAdapter().getItemCount());
        View alarms = row(list, 0);
        assertEquals("综合能源站报警", text(alarms, R.id.tv_title));
        assertEquals(DateUtils.formatTime("2024-06-03 14:30:00"), text(alarms, R.id.tv_time));
        assertEquals("1#冷水机组冷凝器出水温度过高", text(alarms, R.id.tv_note));
        // 150 unread is above 99, so the badge shows "99+" instead of the number.
        assertEquals("99+", text(alarms, R.id.iv_badge));
        // A badge with nothing unread is INVISIBLE, not GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.iv_badge).getVisibility());
        View pvAlarms = row(list, 3);
        assertEquals("光伏站报警", text(pvAlarms, R.id.tv_title));
        assertEquals("直流过压", text(pvAlarms, R.id.tv_note));
        assertEquals("5", text(pvAlarms, R.id.iv_badge));
        assertEquals(View.VISIBLE, pvAlarms.findViewById(R.id.iv_badge).getVisibility());
        assertEquals("2", text(row(list, 4), R.id.iv_badge));
        assertEquals(Boolean.TRUE, redDot.events.get(redDot.events.size() - 1));

        // a pull-down that cannot reach the server clears the red dot
        ConfigManager.getInstance().init("http://127.0.0.1:1/");
        // onRefresh is called directly with the fragment's pull-to-refresh layout instead of
        // simulating a drag.
        fragment.onRefresh(fragment.getView().findViewById(R.id.refresh_view_ms));
        assertEquals(Boolean.FALSE, redDot.events.get(redDot.events.size() - 1));
        // Unregistered so this RedDot is not left on the shared default bus for later tests.
        EventBus.getDefault().unregister(redDot);
    }

    /** A photovoltaic user's rows open the PV alarm list and the announcement list. */
    @Test
    public void tappingARowOpensItsList() {
        login(PHONE_PVS, PASSWORD);
        MessageFragment fragment = openMessageTab();
        RecyclerView list = messageList(fragment);
        // A photovoltaic-only user gets just the PV alarm row and the announcement row.
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        // PV lists are started from the fragment's activity, so the intent is read from that
        // activity's shadow.
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(AlarmListActivity.class.getName(), next.getComponent().getClassName());
        row(list, 1).performClick();
        next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(AnnounceListActivity.class.getName(), next.getComponent().getClassName());
    }

    /** With both roles the three comprehensive-station rows open the older lists by their routes, then the PV rows. */
    @Test
    public void bothRolesOpenThePvListsFromTheLastRows() {
        login(PHONE_ALL, PASSWORD);
        MessageFragment fragment = openMessageTab();
        RecyclerView list = messageList(fragment);
        Class<?>[] olderLists = {WarningListActivity.class, SupplyDataListActivity.class, PreserveListActivity.class};
        for (int i = 0; i < olderLists.length; i++) {
            row(list, i).performClick();
            // The older lists open by route, so their intents are read from the application's
            // shadow, not the host activity's.
            assertEquals(olderLists[i].getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }

        row(list, 3).performClick();
        assertEquals(AlarmListActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
        row(list, 4).performClick();
        assertEquals(AnnounceListActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Paged PV alarms, a tapped alarm's detail, and the whole first page again after coming back. */
    @Test
    public void alarmListPagesAndOpensTheAlarmDetail() {
        login(PHONE_PVS, PASSWORD);
        ActivityController<AlarmListActivity> controller = Robolectric.buildActivity(AlarmListActivity.class).setup();
        AlarmListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.prv_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first page holds 10 alarms.
        assertEquals(10, adapter.getData().size());

        // Loading more appends the next page, here 2 alarms, making 12; the last id, 1012, shows
        // the ids continue in order.
        activity.onLoadMore((PullToRefreshLayout) activity.findViewById(R.id.refresh_view));
        assertEquals(12, adapter.getData().size());
        assertEquals("1012", ((AlarmListData) adapter.getData().get(11)).getId());

        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The row passes the alarm id as the "id" extra, which the detail screen loads by.
        assertEquals("1001", detail.getStringExtra("id"));
        AlarmInfoActivity info = Robolectric.buildActivity(AlarmInfoActivity.class, detail).setup().get();
        assertEquals("直流过压", ((TextView) info.findViewById(R.id.tv_alarm_info)).getText().toString());
        assertEquals("金山光伏电站", ((TextView) info.findViewById(R.id.tv_station_name)).getText().toString());
        assertEquals("1#逆变器", ((TextView) info.findViewById(R.id.tv_inverter_name)).getText().toString());
        assertEquals("1h", ((TextView) info.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_alarm_info).getVisibility());

        // Pause and resume reload the first page, dropping the appended page: 12 alarms become 10
        // again.
        controller.pause().resume();
        // The adapter is read again after resume instead of reusing the earlier reference.
        adapter = (BaseQuickAdapter) list.getAdapter();
        assertEquals(10, adapter.getData().size());
        assertEquals("1001", ((AlarmListData) adapter.getData().get(0)).getId());
    }

    /** The announcements and a tapped announcement's text. */
    @Test
    public void announceListOpensTheAnnouncement() {
        login(PHONE_PVS, PASSWORD);
        AnnounceListActivity activity = Robolectric.buildActivity(AnnounceListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.prv_view);
        assertEquals(3, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        View first = row(list, 0);
        assertEquals("系统公告", text(first, R.id.tv_announce_type));
        // The first announcement is unread, so its unread dot shows.
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_announce_unread).getVisibility());

        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // Announcements pass their id as "announceId", not the "id" the alarm rows use.
        assertEquals("2001", detail.getStringExtra("announceId"));
        AnnounceInfoActivity info = Robolectric.buildActivity(AnnounceInfoActivity.class, detail).setup().get();
        assertEquals("12月20日 22:00-24:00 系统升级维护，期间数据暂停刷新，请提前做好安排。",
                ((TextView) info.findViewById(R.id.tv_announce_info_content)).getText().toString());
    }

    /** A tapped push opens the alarm (type 3) or the announcement (type 4) with its id. */
    @Test
    public void pushClickOpensTheScreenOfItsType() throws Exception {
        login(PHONE_PVS, PASSWORD);
        PushAgent pushAgent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        // what the login opened is not the push's
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // In the payload, extra.ext.type picks the screen and extra.ext.id holds the ids. Type 3
        // opens AlarmInfoActivity for alarm 1003, tagged with from = from_notification.
        pushAgent.getNotificationClickHandler().launchApp(RuntimeEnvironment.getApplication(), new UMessage(new JSONObject(
                "{\"extra\":{\"ext\":{\"type\":3,\"id\":{\"alarmId\":\"1003\",\"stationId\":\"s1\"}}}}")));
        Intent alarm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmInfoActivity.class.getName(), alarm.getComponent().getClassName());
        assertEquals("from_notification", alarm.getStringExtra("from"));
        // Building the detail from the push intent shows that the id in the payload reaches the
        // server request.
        AlarmInfoActivity alarmInfo = Robolectric.buildActivity(AlarmInfoActivity.class, alarm).setup().get();
        assertEquals("逆变器通讯中断", ((TextView) alarmInfo.findViewById(R.id.tv_alarm_info)).getText().toString());

        // Type 4 carries only announcementId and opens the announcement detail.
        pushAgent.getNotificationClickHandler().launchApp(RuntimeEnvironment.getApplication(), new UMessage(new JSONObject(
                "{\"extra\":{\"ext\":{\"type\":4,\"id\":{\"announcementId\":\"2002\"}}}}")));
        Intent announce = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnnounceInfoActivity.class.getName(), announce.getComponent().getClassName());
        AnnounceInfoActivity announceInfo = Robolectric.buildActivity(AnnounceInfoActivity.class, announce).setup().get();
        assertEquals("入冬后请各电站加强组件积雪巡检，发现遮挡及时清理。",
                ((TextView) announceInfo.findViewById(R.id.tv_announce_info_content)).getText().toString());
    }

    /** Pushes of the older screens: type 0 by its sub-type to the three item screens, 1 the alarm, 2 the maintenance item. */
    @Test
    public void pushClickOpensTheOlderScreenOfItsType() throws Exception {
        login(PHONE_ALL, PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Parallel arrays indexed by i. Type 0 uses the sub-type to choose 2901 →
        // DataInputActivity, 2902 → DataPicActivity and 2903 → DataYesOrNoActivity, while types 1
        // and 2 ignore the empty sub-type.
        int[] types = {0, 0, 0, 1, 2};
        String[] subTypes = {"2901", "2902", "2903", "", ""};
        Class<?>[] screens = {DataInputActivity.class, DataPicActivity.class, DataYesOrNoActivity.class,
                WarningDetailActivity.class, PreserveDetailActivity.class};
        for (int i = 0; i < types.length; i++) {
            PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler().launchApp(
                    RuntimeEnvironment.getApplication(), new UMessage(new JSONObject(
                            "{\"extra\":{\"ext\":{\"type\":" + types[i] + ",\"id\":{\"type\":\"" + subTypes[i] + "\",\"dataId\":\"9\"}}}}")));
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Every screen must receive the payload's dataId as its "dataId" extra.
            assertEquals("9", opened.getStringExtra("dataId"));
        }
    }

    /** A viewed alarm counts as read: the overview's badge drops by one. */
    @Test
    public void viewedAlarmNoLongerCountsAsUnread() {
        login(PHONE_PVS, PASSWORD);
        // Only setting up the alarm detail for 1002 counts as viewing it; nothing is clicked.
        Robolectric.buildActivity(AlarmInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmInfoActivity.class).putExtra("id", "1002")).setup();

        RecyclerView list = messageList(openMessageTab());
        // The PV alarm row now shows 4 unread, one below the 5 the overview test reads for the
        // same row.
        assertEquals("4", text(row(list, 0), R.id.iv_badge));
    }

    /** An alarm detail started with no id sends no request and stays empty. */
    @Test
    public void alarmDetailWithoutIdStaysEmpty() {
        login(PHONE_PVS, PASSWORD);
        // No intent extras are given, so there is no alarm id.
        AlarmInfoActivity info = Robolectric.buildActivity(AlarmInfoActivity.class).setup().get();
        assertEquals("报警详情", ((TextView) info.findViewById(com.example.base_lib.R.id.tv_mid_title)).getText().toString());
        // The time field stays empty, showing that no alarm was bound.
        assertEquals("", ((TextView) info.findViewById(R.id.tv_time)).getText().toString());
    }
}
