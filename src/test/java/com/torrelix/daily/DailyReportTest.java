/*
 * End-to-end tests of the daily report flow against the test backend: log in as the PV-only user,
 * open the station list from the main screen, choose items per station, select stations in edit
 * mode, generate the report, then share or close it. openList and commit walk the screens every
 * test needs, rows lays out a RecyclerView on a tall fixed size and keeps only station rows, and
 * turn, views and viewWithText drive the date picker dialog. Expected names and figures are those
 * of the seed data.
 */
package com.torrelix.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrelix.base.BackendTestBase;
import com.torrelix.base.customview.ShareDialog;
import com.torrelix.daily.view.activity.DailyDetailActivity;
import com.torrelix.daily.view.activity.DailyListActivity;
import com.torrelix.daily.view.activity.DailyTypeActivity;
import com.torrelix.operation.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Daily reports: the station list, the item choice, edit mode, the report, share and close. */
public class DailyReportTest extends BackendTestBase {

    /**
     * The title bar's right icon from the base library's R: it enters edit mode on the list and
     * opens the share dialog on the report.
     */
    private static final int RIGHT_ICON = com.example.base_lib.R.id.rl_right_icon;

    /** Today's date over one row per station with its items. */
    @Test
    public void listShowsTodayAndEachStationsItems() {
        DailyListActivity list = openList();

        // The header starts at today, in the yyyy-MM-dd form LocalDate.toString produces.
        assertEquals(LocalDate.now().toString(), text(list, R.id.tv_daily_date));
        List<View> rows = rows(list);
        // Three seed stations; each row's content joins its item names with '/'.
        assertEquals(3, rows.size());
        assertEquals("阳光一号电站", text(rows.get(0), R.id.tv_daily_station_name));
        assertEquals("当日发电量/当月发电量/累计发电量", text(rows.get(0), R.id.tv_daily_content));
        assertEquals("当日发电量/可利用小时数", text(rows.get(1), R.id.tv_daily_content));
        assertEquals("当月发电量/当年发电量/设备故障", text(rows.get(2), R.id.tv_daily_content));
    }

    /** A date picked in the picker is the header's and the report's. */
    @Test
    public void pickedDateIsTheReportsDate() throws Exception {
        DailyListActivity list = openList();

        // The right arrow opens the date picker, fetched next as the latest dialog.
        tapShown(list.findViewById(com.example.base_lib.R.id.if_right_next_img));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        // Wheels are year, month and day by index: 2024 - 2017 = 7 puts the year wheel on 2024
        // when it starts at 2017, month index 4 is May and day index 1 is the 2nd, giving
        // 2024-05-02.
        turn(wheels.get(0), 2024 - 2017);
        turn(wheels.get(1), 4);
        turn(wheels.get(2), 1);
        // Found by its text; confirming writes the picked date into the header.
        viewWithText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("2024-05-02", text(list, R.id.tv_daily_date));

        // The report takes the header's date, passed on as the mTime extra.
        DailyDetailActivity report = commit(list, 0);
        assertEquals("2024-05-02", report.getIntent().getStringExtra("mTime"));
        // The title writes the date without leading zeros: 2024-05-02 becomes 2024年5月2日.
        assertEquals("2024年5月2日光伏电站日报", text(report, com.example.base_lib.R.id.tv_mid_title));
        View row = rows(report).get(0);
        // Figures come from the backend for that date and show with two decimals and kWh.
        assertEquals("60125.40kWh", text(row, R.id.tv_daily_yield_item));
        assertEquals("123336.20kWh", text(row, R.id.tv_month_yield_item));
    }

    /** The items chosen for a station come back to its row; the last item cannot be removed. */
    @Test
    public void chosenItemsComeBackAndTheLastOneStays() {
        DailyListActivity list = openList();
        // Outside edit mode a row tap opens the item choice for result; its intent is then
        // replayed into a real DailyTypeActivity so the extras carry over.
        rows(list).get(1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        DailyTypeActivity type = Robolectric.buildActivity(DailyTypeActivity.class, request.intent).setup().get();
        assertEquals("滨海光伏电站", text(type, com.example.base_lib.R.id.tv_mid_title));
        assertEquals("当日发电量", text(type, R.id.tv_4_power));
        assertEquals("已添加", text(type, R.id.tv_total_type));

        // Removing tv_use_hour leaves tv_total_type as the only chosen item, so removing it is
        // refused with the toast; adding tv_daily_type then brings the choice back to two.
        click(type, R.id.tv_use_hour);
        assertEquals("添加", text(type, R.id.tv_use_hour));
        click(type, R.id.tv_total_type);
        assertEquals("至少保留一项喔！", ShadowToast.getTextOfLatestToast());
        assertEquals("已添加", text(type, R.id.tv_total_type));
        click(type, R.id.tv_daily_type);
        assertEquals("已添加", text(type, R.id.tv_daily_type));

        // Back, with no save button, returns the chosen codes as the codeList extra with
        // RESULT_OK.
        type.onBackPressed();
        Intent result = shadowOf(type).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(type).getResultCode());
        assertEquals(Arrays.asList("dailyYileld", "monthYield"), result.getStringArrayListExtra("codeList"));
        // The result is delivered by hand, since the two activities were built separately and
        // nothing else passes it back.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("当日发电量/当月发电量", text(rows(list).get(1), R.id.tv_daily_content));
    }

    /** In edit mode the count, the select-all icon and the commit button follow the selection. */
    @Test
    public void editModeCountsTheSelection() {
        DailyListActivity list = openList();
        TextView commit = list.findViewById(R.id.tv_commit_report);

        // Edit mode shows the bottom bar and a select button on each row, with the commit button
        // disabled while nothing is selected.
        tapShown(list.findViewById(RIGHT_ICON));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_bottom_view).getVisibility());
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.if_select_button).getVisibility());
        assertEquals("已选：0", text(list, R.id.tv_select_num));
        assertFalse(commit.isEnabled());

        // In edit mode a row tap toggles its selection instead of opening the item screen.
        rows(list).get(0).performClick();
        assertEquals("已选：1", text(list, R.id.tv_select_num));
        assertTrue(commit.isEnabled());
        assertEquals(list.getString(R.string.icon_selected), text(rows(list).get(0), R.id.if_select_button));
        rows(list).get(1).performClick();
        rows(list).get(2).performClick();
        assertEquals("已选：3", text(list, R.id.tv_select_num));
        // With all three selected, the select-all icon turns selected too.
        assertEquals(list.getString(R.string.icon_selected), text(list, R.id.if_select_num));

        // Select-all toggles: with everything selected it clears all (3 to 0), and a second tap
        // selects all again (0 to 3).
        list.findViewById(R.id.tv_select_all).performClick();
        assertEquals("已选：0", text(list, R.id.tv_select_num));
        assertFalse(commit.isEnabled());
        assertEquals(list.getString(R.string.icon_unselected), text(rows(list).get(2), R.id.if_select_button));
        list.findViewById(R.id.tv_select_all).performClick();
        assertEquals("已选：3", text(list, R.id.tv_select_num));
    }

    /** The report has a row per chosen station with its chosen sections, and its title. */
    @Test
    public void reportShowsChosenStationsAndSections() {
        // Positions 0 and 2 are selected; the report lists them in that order.
        DailyDetailActivity report = commit(openList(), 0, 2);

        LocalDate today = LocalDate.now();
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日光伏电站日报",
                text(report, com.example.base_lib.R.id.tv_mid_title));
        List<View> rows = rows(report);
        assertEquals(2, rows.size());
        assertEquals("阳光一号电站", text(rows.get(0), R.id.tv_station_name));
        // A fixed value from the seed data, not the report's date.
        assertEquals("2016-09-30", text(rows.get(0), R.id.tv_daily_time));
        // A section shows only if the station chose that item: station 0 chose daily, month and
        // total yield, so the year and hour sections are gone.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.ll_daily_yield_item).getVisibility());
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.ll_year_yield_item).getVisibility());
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.ll_hour_item).getVisibility());
        assertEquals("3464477.50kWh", text(rows.get(0), R.id.tv_total_yield_item));
        assertEquals("山地光伏电站", text(rows.get(1), R.id.tv_station_name));
        // Station 2 chose month, year and equipment faults, so its daily section is gone and its
        // fault section shows.
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.ll_daily_yield_item).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.ll_equ_item).getVisibility());
    }

    /** The share dialog copies the report's link, and shares it to WeChat through the SDK. */
    @Test
    public void shareCopiesLinkAndSendsItToWeChat() {
        DailyDetailActivity report = commit(openList(), 0);
        // Built from the backend's host, the report date and the ids of the chosen stations, here
        // only the first seed station.
        String link = "http://127.0.0.1/daily/report.html?time=" + LocalDate.now() + "&stationIds=st001";

        report.findViewById(RIGHT_ICON).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_share_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) report.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the link on the clipboard as plain text and confirms with a toast.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.tv_share_wechat).performClick();
        // The SDK's share starts an activity in the WeChat package with the page URL as an extra,
        // which Robolectric records instead of launching.
        Intent toWeChat = shadowOf(report).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals(link, toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));

        // Cancel only dismisses the dialog.
        dialog.findViewById(R.id.tv_share_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Closing the report from its left icon closes the station list too. */
    @Test
    public void leftIconClosesReportAndList() {
        DailyListActivity list = openList();
        DailyDetailActivity report = commit(list, 0);

        // tapShown first checks that the icon is on screen and shows its glyph.
        tapShown(report.findViewById(com.example.base_lib.R.id.if_left_next_img));
        assertTrue(report.isFinishing());
        // The list finishing too shows that closing the report reaches the screen below it.
        assertTrue(list.isFinishing());
    }

    /** A station without items or with an unknown item code still shows, and its item screen opens. */
    @Test
    public void missingOrUnknownItemCodesKeepTheScreensUp() {
        // Edited before openList so the list is loaded from the changed data.
        JsonArray stations = backend.data().getAsJsonObject("daily").getAsJsonArray("stations");
        // An unknown code is left out of the row's text, which reads as it did without it.
        stations.get(0).getAsJsonObject().getAsJsonArray("paperCode").add("unknownCode");
        // Without paperCode the row's content is empty and its item screen opens with nothing
        // added.
        stations.get(2).getAsJsonObject().remove("paperCode");
        DailyListActivity list = openList();

        assertEquals("当日发电量/当月发电量/累计发电量", text(rows(list).get(0), R.id.tv_daily_content));
        assertEquals("", text(rows(list).get(2), R.id.tv_daily_content));
        rows(list).get(2).performClick();
        DailyTypeActivity type = Robolectric.buildActivity(DailyTypeActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("添加", text(type, R.id.tv_daily_type));
        assertEquals("山地光伏电站", text(type, com.example.base_lib.R.id.tv_mid_title));
    }

    /** A report the server refuses shows its message, and share stays closed without a report. */
    @Test
    public void refusedReportShowsMessageAndNothingToShare() {
        DailyListActivity list = openList();
        // Removed after the list has loaded, so the row remains but the report request for it is
        // refused.
        backend.data().getAsJsonObject("daily").getAsJsonArray("stations").remove(0);

        DailyDetailActivity report = commit(list, 0);
        assertEquals("电站不存在", ShadowToast.getTextOfLatestToast());
        // With no report data there are no rows, and the right icon opens no share dialog.
        assertEquals(0, rows(report).size());
        report.findViewById(RIGHT_ICON).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    // ---- helpers ----

    /** Logs in (光伏), then on the main screen's 运维 tab taps the 日报 tile; returns the station list it opens. */
    private static DailyListActivity openList() {
        // Logging in as the PV-only user starts MainActivity, which is built from that very intent
        // so it gets the same extras.
        login(PHONE_PVS, PASSWORD);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        idle();
        TabHost tabs = main.findViewById(com.torrelix.operation.R.id.tabhost);
        // Tab 1 and tile 1 are fixed indexes, so reordering the tabs or tiles breaks every test
        // here.
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        idle();
        RecyclerView tiles = main.findViewById(com.torrelix.operation.R.id.rv_photovoltaic);
        tiles.getChildAt(1).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DailyListActivity list = Robolectric.buildActivity(DailyListActivity.class, intent).setup().get();
        idle();
        return list;
    }

    /** Edit mode, the rows at positions, 生成日报; returns the report screen it starts. */
    private static DailyDetailActivity commit(DailyListActivity list, int... positions) {
        // Edit mode comes first, so the row taps below toggle selection instead of opening the
        // item screen.
        tapShown(list.findViewById(RIGHT_ICON));
        for (int position : positions) {
            rows(list).get(position).performClick();
        }
        list.findViewById(R.id.tv_commit_report).performClick();
        // The intent the commit started on the list, replayed into a real report activity.
        Intent intent = shadowOf(list).getNextStartedActivity();
        DailyDetailActivity report = Robolectric.buildActivity(DailyDetailActivity.class, intent).setup().get();
        idle();
        return report;
    }

    /** The list's rows on screen (the header row left out), laid out on a tall screen. */
    private static List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.prv_view);
        // Measured and laid out by hand at 1080 by 4000 so every row is bound as a child;
        // RecyclerView only creates views for rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Keeps list rows (a station name but no date header) and report rows
            // (tv_station_name); && binds tighter than ||, so the date check applies only to the
            // first kind.
            if (child.findViewById(R.id.tv_daily_date) == null && child.findViewById(R.id.tv_daily_station_name) != null
                    || child.findViewById(R.id.tv_station_name) != null) {
                rows.add(child);
            }
        }
        return rows;
    }

    /** A ButterKnife-bound click: the binding lets one click through per frame. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Turns a wheel to index as a finger does (its change listener hears it). */
    private static void turn(NumberPicker wheel, int index) throws Exception {
        // setValueInternal with notify true fires the OnValueChangeListener as a user scroll
        // would, while the public setValue does not notify.
        Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValue.setAccessible(true);
        setValue.invoke(wheel, index, true);
    }

    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A match is not searched further; otherwise groups are walked depth-first in child order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static View viewWithText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        // Fails the test instead of returning null, so a missing button is reported by its text.
        throw new AssertionError("no view with text " + text);
    }
}
