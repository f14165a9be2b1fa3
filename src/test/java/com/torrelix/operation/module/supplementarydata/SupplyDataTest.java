/*
 * Exercises the supplementary data screens under Robolectric against the JSON tree that
 * backend.data() exposes, which the tests read and edit in place through item. Screens are built
 * with start, which records each controller so that closeScreens can destroy it after the test.
 * The list helpers lay out the RecyclerView at 1080×1920 so rows are bound before they are read or
 * tapped. The tests cover paging and pull-to-refresh, the home tab's station, sort and filter
 * menus, the value, picture and yes-or-no screens, the station diagram's zoom and the one-time
 * guide.
 */
package com.torrelix.operation.module.supplementarydata;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ls.widgets.map.MapWidget;
import com.torrelix.operation.R;
import com.torrelix.operation.common.entities.SupplyDataListInfo;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.rootui.view.IHomeActivity;
import com.torrelix.operation.module.supplementarydata.adapter.DataFragmentAdapter;
import com.torrelix.operation.module.supplementarydata.view.activity.DataInputActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.DataPicActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.DataPicShowActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.DataYesOrNoActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.SupplyDataListActivity;
import com.torrelix.operation.module.supplementarydata.view.fragment.DataFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supplementary data (补充数据) list and the screens that complete one item. */
public class SupplyDataTest extends OldAppTestCase {

    /**
     * Controllers in start order. closeScreens tears them all down, and tests reach the first
     * screen's controller as started.get(0) to recreate it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen; it is closed after the test, so that it hears no event of the next one. */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        started.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            // Each controller is walked through pause, stop and destroy, the order Android itself
            // uses.
            controller.pause().stop().destroy();
        }
    }

    /** Opens the list of one station as ComprehensiveHomePageFragment's station row does. */
    private SupplyDataListActivity openStation(String stationId, String stationName) {
        storeSession();
        // The station travels inside a Bundle under the key "bundle", while flag is a plain extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplyDataListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putString("stationName", stationName);
        intent.putExtra("bundle", bundle);
        intent.putExtra("flag", "MainActivity");
        return start(SupplyDataListActivity.class, intent);
    }

    /**
     * Returns the first visible DataFragment and skips hidden ones; if none is visible, the test
     * fails with an AssertionError.
     */
    private static DataFragment fragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DataFragment && fragment.isVisible()) {
                return (DataFragment) fragment;
            }
        }
        throw new AssertionError("no list shown");
    }

    private static RecyclerView list(FragmentActivity activity) {
        RecyclerView list = fragment(activity).getView().findViewById(R.id.rv_item_show);
        View root = list.getRootView();
        // A full measure and layout of the root view at a fixed 1080×1920 makes the RecyclerView
        // create and bind the rows in view; without it, no view holder exists to read or tap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<SupplyDataListInfo.DataListBean> rows(FragmentActivity activity) {
        // Reads the adapter's data list rather than the views, so rows scrolled out of view are
        // counted too.
        return ((DataFragmentAdapter) list(activity).getAdapter()).getData();
    }

    private static List<String> ids(FragmentActivity activity) {
        List<String> ids = new ArrayList<>();
        for (SupplyDataListInfo.DataListBean row : rows(activity)) {
            ids.add(row.getDataId());
        }
        return ids;
    }

    /** The shown text of a view of row {@code position}. */
    private static String rowText(FragmentActivity activity, int position, int id) {
        RecyclerView list = list(activity);
        // scrollToPosition only records the target. The second list(activity) lays the list out
        // again so the holder at position is bound, since findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        list.scrollToPosition(position);
        list(activity);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps row {@code position} and returns the screen it starts. */
    private static Intent tapRow(FragmentActivity activity, int position) {
        RecyclerView list = list(activity);
        // Same scroll and re-layout as in rowText, so the tapped row has a holder.
        list.scrollToPosition(position);
        list(activity);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Takes the intent the row started from the shadow's queue; it is null when the tap
        // started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Pulls the list down and lets go. */
    private static void pullDown(FragmentActivity activity) {
        View layout = fragment(activity).getView().findViewById(R.id.srl_refresh_view);
        // All events share one timestamp. The gesture goes down at y 100, moves in 100-pixel steps
        // from 200 to 1400 (13 moves) and lifts at 1400, a pull of 1300 pixels.
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int y = 200; y <= 1400; y += 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500, 1400, 0));
        idle();
    }

    /** The pull-down menu's tab {@code tab} (0 station, 1 sort, 2 filter) opened; returns its pane. */
    private static View openMenu(FragmentActivity activity, int tab) {
        // The menu's child 0 holds the tab buttons, and child 1 is the container whose last child
        // holds the panes in the same order as the tabs.
        ViewGroup menu = fragment(activity).getView().findViewById(R.id.pdm_data_menu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        ViewGroup container = (ViewGroup) menu.getChildAt(1);
        return ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(tab);
    }

    private static void pick(View pane, int position) {
        ((ListView) pane).performItemClick(null, position, position);
        idle();
    }

    /** Taps the cell of a filter grid. */
    private static void tapCell(View filterPane, int grid, int position) {
        GridView gridView = filterPane.findViewById(grid);
        // Builds a fresh cell for position with no convertView and clicks its R.id.text, so the
        // selection must be handled by the listener that getView attaches, not by the grid's own
        // child views.
        gridView.getAdapter().getView(position, null, gridView).findViewById(R.id.text).performClick();
    }

    private static JsonObject item(String dataId) {
        // Walks operation.supply.items of the backend data and returns the matching object itself,
        // so changes made to it change the backend's tree. An unknown dataId fails with the id as
        // the message.
        for (JsonElement e : backend.data().getAsJsonObject("operation").getAsJsonObject("supply").getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("dataId").getAsString().equals(dataId)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(dataId);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checks that the intent, usually taken from tapRow, targets screen, then starts the
        // screen with that same intent, so it gets exactly the extras the row set.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** The extras a row puts on the screen it opens. */
    private static Intent opening(String stationId, String dataId) {
        // Unlike in openStation, stationId and dataId are plain extras, not wrapped in a bundle.
        Intent intent = new Intent();
        intent.putExtra("stationId", stationId);
        intent.putExtra("dataId", dataId);
        return intent;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, sleeping 25 ms and calling idle() each time, about five seconds
        // in all, for work that finishes off the main looper. A timeout fails with the latest
        // toast's text as the message.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /** A small PNG file. */
    private static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An all-black 30×20 RGB image that ImageIO writes into the app's cache directory, so the
        // file is a real, decodable PNG.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read reports the end of the stream;
            // try-with-resources closes the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The station's items come 20 a page, loading more brings the next page (none: the rows stay), pulling down reloads the first; turned, one list. */
    @Test
    public void stationItemsPageAndRefresh() {
        SupplyDataListActivity activity = openStation("ST001", "青浦泛能站");
        // The first page holds 20 rows, all from the opened station, with D006 at the top.
        assertEquals(20, rows(activity).size());
        for (SupplyDataListInfo.DataListBean row : rows(activity)) {
            assertEquals("ST001", row.getStationId());
        }
        assertEquals("D006", rows(activity).get(0).getDataId());

        RecyclerView list = list(activity);
        // Scrolling to the last row and laying out again triggers loading more. 22 rows with 22
        // distinct ids shows that the second page added two new items without repeating any.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list(activity);
        idle();
        assertEquals(22, rows(activity).size());
        assertEquals(22, new HashSet<>(ids(activity)).size());

        // Marks D006 done in the backend data only; the pull-down reload must carry this change to
        // row 0.
        item("D006").addProperty("state", "1");
        // The list is scrolled back to its top before the pull, so the gesture starts at the first
        // row.
        list.scrollToPosition(0);
        list(activity);
        pullDown(activity);
        // Reloading resets the list to one page of 20, dropping the two rows that page two had
        // added.
        assertEquals(20, rows(activity).size());
        assertEquals("已补录", rowText(activity, 0, R.id.tv_data_state));
        assertEquals("待补录", rowText(activity, 1, R.id.tv_data_state));

        // the station's two oldest items are gone: the next page is empty, the 20 shown stay
        JsonArray items = backend.data().getAsJsonObject("operation").getAsJsonObject("supply").getAsJsonArray("items");
        // The station has 22 items, so removing two leaves exactly 20 and the page after the first
        // is empty.
        items.remove(item("D019"));
        items.remove(item("D020"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list(activity);
        idle();
        assertEquals(20, rows(activity).size());

        // turned (recreated), the screen shows its one list
        assertEquals(1, ((FragmentActivity) started.get(0).recreate().get()).getSupportFragmentManager().getFragments()
                .stream().filter(fragment -> fragment instanceof DataFragment).count());
    }

    /** On the old home's tab: by station, sort order, device type and level; the tab shows the unread count. */
    @Test
    public void filterAndSortOnTheHomeTab() {
        storeSession();
        IHomeActivity home = start(IHomeActivity.class, null);
        BottomBarLayout bar = home.findViewById(R.id.bb_location_set);
        // Child 1 is the DataFragment tab, as the tab order in IHomeActivityTest shows.
        bar.getChildAt(1).performClick();
        idle();
        assertEquals(20, rows(home).size());
        // The badge is the second view inside the tab's first child. It reads 21 while the list
        // shows one page of 20, so the count is not the page size.
        TextView badge = (TextView) ((ViewGroup) ((ViewGroup) bar.getChildAt(1)).getChildAt(0)).getChildAt(1);
        assertEquals("21", badge.getText().toString());

        // Station option 2 narrows the list to four items in the order D024, D023, D026, D025;
        // sort option 1 then reverses that order.
        pick(openMenu(home, 0), 2);
        assertEquals(Arrays.asList("D024", "D023", "D026", "D025"), ids(home));
        pick(openMenu(home, 1), 1);
        assertEquals(Arrays.asList("D025", "D026", "D023", "D024"), ids(home));

        View filter = openMenu(home, 2);
        // Device-type cell 2 keeps D026 and D024 in the current sort order. The filter pane is
        // then reopened for the level, and the two filters together leave only D024.
        tapCell(filter, R.id.gv_device_item, 2);
        filter.findViewById(R.id.tv_sure_btn).performClick();
        idle();
        assertEquals(Arrays.asList("D026", "D024"), ids(home));
        filter = openMenu(home, 2);
        tapCell(filter, R.id.gv_grade_item, 1);
        filter.findViewById(R.id.tv_sure_btn).performClick();
        idle();
        assertEquals(Arrays.asList("D024"), ids(home));

        // Sort option 2 and station option 0, followed by reset and confirm on the filter, bring
        // back the unfiltered first page of 20.
        pick(openMenu(home, 1), 2);
        pick(openMenu(home, 0), 0);
        filter = openMenu(home, 2);
        filter.findViewById(R.id.tv_reset_btn).performClick();
        filter.findViewById(R.id.tv_sure_btn).performClick();
        idle();
        assertEquals(20, rows(home).size());
        // The first row's level is read from its backend item, matched by dataId.
        assertEquals("1402", item(rows(home).get(0).getDataId()).get("level").getAsString());
    }

    /** A row opens the screen of its type, with the station and the item. */
    @Test
    public void rowsOpenTheScreenOfTheirType() {
        SupplyDataListActivity activity = openStation("ST001", "青浦泛能站");
        List<String> ids = ids(activity);
        // Row positions are found from the adapter's ids, so the test does not depend on where
        // D005, D006 and D007 sit in the page; each type opens its own screen.
        Intent value = tapRow(activity, ids.indexOf("D005"));
        assertEquals(DataInputActivity.class.getName(), value.getComponent().getClassName());
        assertEquals("ST001", value.getStringExtra("stationId"));
        assertEquals("D005", value.getStringExtra("dataId"));
        assertEquals(DataPicActivity.class.getName(), tapRow(activity, ids.indexOf("D006")).getComponent().getClassName());
        assertEquals(DataYesOrNoActivity.class.getName(), tapRow(activity, ids.indexOf("D007")).getComponent().getClassName());
    }

    /** An empty value is not sent; a value is kept and the list shows the item done. */
    @Test
    public void enterAValue() {
        SupplyDataListActivity list = openStation("ST001", "青浦泛能站");
        // Opened with the same intent the D005 row started, so the screen sees the list's extras.
        DataInputActivity input = open(DataInputActivity.class, tapRow(list, ids(list).indexOf("D005")));
        assertEquals("燃气流量（单位：m³/h）", ((TextView) input.findViewById(R.id.tv_data_name)).getText().toString());
        assertEquals("青浦泛能站", ((TextView) input.findViewById(R.id.tv_station_name)).getText().toString());

        EditText value = input.findViewById(R.id.et_input);
        // Whitespace only: after the tap the button is disabled and the backend state stays "0",
        // so nothing was stored.
        value.setText("   ");
        input.findViewById(R.id.bt_sure_report).performClick();
        idle();
        assertFalse(input.findViewById(R.id.bt_sure_report).isEnabled());
        assertEquals("0", item("D005").get("state").getAsString());

        // A real value is stored with state "1". The test then checks the toast, that the screen
        // is finishing, and that the list row shows the done state without any refresh by the
        // test.
        value.setText("36.5");
        input.findViewById(R.id.bt_sure_report).performClick();
        idle();
        assertEquals("1", item("D005").get("state").getAsString());
        assertEquals("36.5", item("D005").get("dataValue").getAsString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isFinishing());
        assertEquals("已补录", rowText(list, ids(list).indexOf("D005"), R.id.tv_data_state));
    }

    /** An item of an alarm (as the alarm's supplementary list opens it) is completed on the same screen. */
    @Test
    public void anAlarmsItemIsCompletedToo() {
        storeSession();
        // D10001 is not among operation.supply.items; its value ends up as the first entry of
        // operation.warning.supplyData.
        DataInputActivity input = start(DataInputActivity.class, opening("ST001", "D10001"));
        assertEquals("1#冷水机组冷凝器出水温度过高", ((TextView) input.findViewById(R.id.tv_warning_content)).getText().toString());
        ((EditText) input.findViewById(R.id.et_input)).setText("32");
        input.findViewById(R.id.bt_sure_report).performClick();
        idle();
        JsonObject kept = backend.data().getAsJsonObject("operation").getAsJsonObject("warning")
                .getAsJsonArray("supplyData").get(0).getAsJsonObject();
        assertEquals("D10001", kept.get("dataId").getAsString());
        assertEquals("32", kept.get("dataValue").getAsString());
        assertTrue(input.isFinishing());
    }

    /** A photo from the camera (taken while the screen was recreated) and one from the gallery are uploaded and kept with the item. */
    @Test
    public void addPicturesAndUploadThem() throws Exception {
        storeSession();
        DataPicActivity screen = start(DataPicActivity.class, opening("ST001", "D006"));
        ShadowActivity shadow = shadowOf(screen);
        // Granted before the tap, so choosing the camera goes straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        screen.findViewById(R.id.tv_add_pic).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_pic).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No camera app runs. The test writes known bytes to the file named by EXTRA_OUTPUT, under
        // operation/ in external storage, and compares them after the upload.
        File shot = new File(Environment.getExternalStorageDirectory(), "operation/" + output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write("camera shot".getBytes("UTF-8"));
        }
        // the screen is recreated while the camera is in front
        screen = (DataPicActivity) started.get(0).recreate().get();
        shadow = shadowOf(screen);
        // The result reaches the recreated screen with null data, so the screen must find the
        // photo through the output path it kept across recreation.
        shadow.callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);

        screen.findViewById(R.id.tv_add_pic).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_pic).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), gallery.intent.getComponent().getClassName());
        File picked = picture("gallery.png");
        Intent chosen = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS,
                new ArrayList<>(Arrays.asList(picked.getPath())));
        // receiveResult matches the result to its request by the intent, and the chosen path comes
        // back under PhotoPicker.KEY_SELECTED_PHOTOS.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, chosen);
        // Two grid cells: the camera photo and the gallery picture.
        assertEquals(2, ((GridView) screen.findViewById(R.id.gv_grade_item)).getAdapter().getCount());

        screen.findViewById(R.id.bt_sure_report).performClick();
        // The upload finishes off the main looper, so waitFor polls until D006's state turns "1".
        waitFor(() -> "1".equals(item("D006").get("state").getAsString()));
        assertEquals(2, item("D006").getAsJsonArray("pictures").size());
        // Picture URLs keep the order in which the photos were added, camera first and gallery
        // second; each one is downloaded and compared byte for byte.
        assertArrayEquals("camera shot".getBytes("UTF-8"), fetch(item("D006").getAsJsonArray("pictures").get(0).getAsString()));
        assertArrayEquals(Files.readAllBytes(picked.toPath()), fetch(item("D006").getAsJsonArray("pictures").get(1).getAsString()));
        assertTrue(screen.isFinishing());
    }

    /** A chosen picture opens full screen, and closes. */
    @Test
    public void viewOnePictureFullScreen() throws Exception {
        storeSession();
        DataPicActivity screen = start(DataPicActivity.class, opening("ST001", "D006"));
        screen.findViewById(R.id.tv_add_pic).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_pic).performClick();
        File chosen = picture("one.png");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(chosen.getPath()))));
        GridView grid = screen.findViewById(R.id.gv_grade_item);
        // A new view for cell 0 is built from the adapter and its image is clicked, as tapCell
        // does for the filter grid.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_data_pic).performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        // The full-screen view receives the file path under the extra "Uri".
        assertEquals(chosen.getPath(), started.getStringExtra("Uri"));
        DataPicShowActivity show = open(DataPicShowActivity.class, started);
        View root = show.getWindow().getDecorView();
        ImageView shown = show.findViewById(R.id.iv_pic_show);
        // The width of the launcher icon drawable; a loaded picture is recognised by an intrinsic
        // width other than this one.
        int placeholder = ContextCompat.getDrawable(show, R.mipmap.ic_launcher_round).getIntrinsicWidth();
        waitFor(() -> {
            // Each round measures and lays out the window at 1080×1920 and dispatches pre-draw, so
            // work waiting for the image view's size or for a draw can go on.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.getViewTreeObserver().dispatchOnPreDraw();
            return shown.getDrawable() != null && shown.getDrawable().getIntrinsicWidth() != placeholder;
        });
        show.findViewById(R.id.rl_cancel_btn).performClick();
        assertTrue(show.isFinishing());
    }

    /** A yes or no answer is kept; an item done before answers 10203, whose notice leaves the screen. */
    @Test
    public void answerYesOrNo() {
        storeSession();
        DataYesOrNoActivity screen = start(DataYesOrNoActivity.class, opening("ST001", "D007"));
        assertEquals("冷却泵是否运行", ((TextView) screen.findViewById(R.id.tv_data_name)).getText().toString());
        // The report button stays disabled until an answer is chosen.
        assertFalse(screen.findViewById(R.id.bt_sure_report).isEnabled());
        screen.findViewById(R.id.rb_electricity_month).performClick();
        screen.findViewById(R.id.bt_sure_report).performClick();
        idle();
        // rb_electricity_month is stored as operationValue 0.
        assertEquals(0, item("D007").get("operationValue").getAsInt());
        assertEquals("1", item("D007").get("state").getAsString());
        assertTrue(screen.isFinishing());

        DataYesOrNoActivity again = start(DataYesOrNoActivity.class, opening("ST001", "D007"));
        // The second answer, rb_electricity_day, is rejected: operationValue stays 0 and a notice
        // dialog shows instead.
        again.findViewById(R.id.rb_electricity_day).performClick();
        again.findViewById(R.id.bt_sure_report).performClick();
        idle();
        assertEquals(0, item("D007").get("operationValue").getAsInt());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.tv_me_know).performClick();
        assertTrue(again.isFinishing());
    }

    /** The station diagram comes from its GIS data and zooms between its lowest and highest level. */
    @Test
    public void stationDiagramZoomsWithinItsLimits() {
        storeSession();
        DataInputActivity screen = start(DataInputActivity.class, opening("ST001", "D001"));
        // Station ST001 of item D001 has a diagram, so fl_mapLayout is shown and a MapWidget is
        // mapLayout's first child.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_mapLayout).getVisibility());
        assertEquals("青浦泛能站工艺图", ((TextView) screen.findViewById(R.id.tv_stationName)).getText().toString());
        MapWidget map = (MapWidget) ((LinearLayout) screen.findViewById(R.id.mapLayout)).getChildAt(0);
        View plus = screen.findViewById(R.id.ll_plus);
        View minus = screen.findViewById(R.id.ll_minus);
        // Zoom starts at level 0 with minus selected, marking the lowest level.
        assertEquals(0, map.getZoomLevel());
        assertTrue(minus.isSelected());
        // Four plus taps from level 0 end at level 3, so the fourth tap is ignored at the highest
        // level, where plus becomes selected.
        for (int i = 0; i < 4; i++) {
            plus.performClick();
        }
        assertEquals(3, map.getZoomLevel());
        assertTrue(plus.isSelected());
        assertFalse(minus.isSelected());
        // One step down from the top clears plus and leaves minus unselected, since level 2 is
        // neither limit.
        minus.performClick();
        assertEquals(2, map.getZoomLevel());
        assertFalse(plus.isSelected());
    }

    /** A station without a diagram keeps its no-diagram view. */
    @Test
    public void stationWithoutDiagram() {
        storeSession();
        DataInputActivity screen = start(DataInputActivity.class, opening("ST003", "D027"));
        // ST003 has no diagram: fl_noData is shown and no MapWidget is added to mapLayout.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_noData).getVisibility());
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.mapLayout)).getChildCount());
    }

    /** The guide shows on the first item opened only, whichever of the three screens that is. */
    @Test
    public void guideShowsOnce() {
        storeSession();
        DataYesOrNoActivity first = start(DataYesOrNoActivity.class, opening("ST001", "D007"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.rl_guide_view).getVisibility());
        first.findViewById(R.id.rl_guide_view).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.rl_guide_view).getVisibility());
        // A different screen type opened afterwards starts with the guide hidden, so the
        // shown-once state is shared by the screens rather than kept for each screen.
        DataInputActivity next = start(DataInputActivity.class, opening("ST001", "D001"));
        assertEquals(View.GONE, next.findViewById(R.id.rl_guide_view).getVisibility());
    }
}
