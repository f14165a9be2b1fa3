/*
 * Tests CollectDataActivity, the list of saved captures. Each capture is first written the way the
 * capture screen leaves it: a directory holding a samples file, plus a repository row for the
 * session's user. The list is reached through the capture screen's 列表 button, and rows are renamed
 * and deleted through a long-press popup and its dialogs. Each change is checked in the visible
 * row, in the repository, and for deletion also on disk.
 */
package com.torrelix.operation.module.collect.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.operation.R;
import com.torrelix.operation.common.entities.FileBean;
import com.torrelix.operation.common.globalconfig.CollectRepository;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.module.OldAppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectDataActivityTest extends OldAppTestCase {

    /** A saved capture as CollectFragment leaves it: a row in the store and its directory with the samples file. */
    private static File saveCapture(String name) throws IOException {
        // The directory is FileInfo/<name> under the app's files directory, and the file inside is
        // named fileInfo.txt.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FileInfo/" + name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "fileInfo.txt"))) {
            // The sample line's two timestamps are 1000 ms apart, which matches the 00:00:01
            // duration stored in the row below.
            out.write("1700000000000;00.10,00.20,00.30,00.37;1700000001000;".getBytes());
        }
        FileBean bean = new FileBean();
        bean.setName_collect(name);
        bean.setTime_duration("00:00:01");
        bean.setTime_create("2024-05-06 14:30:00");
        bean.setFile_path(dir.getAbsolutePath());
        // Empty strings are stored instead of leaving these fields null.
        bean.setUnique_key("");
        bean.setOther("");
        CollectRepository.getInstance().addFileBean(bean);
        return dir;
    }

    private static View longPressRow(RecyclerView list, int position) {
        // getChildAt counts laid-out children, so it equals the adapter position only while the
        // list is at its top, as it is here.
        list.getChildAt(position).performLongClick();
        // The long press shows a popup; the shadow application hands back the latest popup so its
        // buttons can be clicked.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The capture screen's 列表 shows saved captures; renaming changes the row, deleting asks and removes row and file. */
    @Test
    public void savedCapturesAreListedRenamedAndDeleted() throws IOException {
        storeSession();
        // The store is opened under open-0002 before saveCapture, so the list activity reads the
        // same user's store the row went into.
        CollectRepository.getInstance().init(RuntimeEnvironment.getApplication(), SpUtils.getString("open_id"));
        File dir = saveCapture("一号泵");
        // the capture screen's 列表 opens the list
        CollectActivity capture = Robolectric.buildActivity(CollectActivity.class, new Intent()).setup().get();
        // tv_right_btn is the capture screen's 列表 button; the intent it starts is used unchanged
        // to build the list.
        tapShown(capture.findViewById(R.id.tv_right_btn));
        Intent opened = shadowOf(capture).getNextStartedActivity();
        CollectDataActivity activity = Robolectric.buildActivity(CollectDataActivity.class, opened).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.collect_data);
        assertEquals("采集列表", ((TextView) activity.findViewById(R.id.tv_mid_title)).getText().toString());
        assertEquals("一号泵", rowText(list, 0, R.id.name));
        // The time is shown exactly as stored, with a single space.
        assertEquals("2024-05-06 14:30:00", rowText(list, 0, R.id.time));

        longPressRow(list, 0).findViewById(R.id.edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.content)).setText("二号泵");
        rename.findViewById(R.id.affirm).performClick();
        idle();
        assertEquals("二号泵", rowText(list, 0, R.id.name));
        // The rename is stored, not only drawn in the row.
        assertEquals("二号泵", CollectRepository.getInstance().getAll().get(0).getName_collect());

        longPressRow(list, 0).findViewById(R.id.remove).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Delete asks for confirmation first, and the affirm button of this confirmation is
        // labelled 删除.
        assertEquals("删除数据后将不可恢复，确定删除？", ((TextView) ask.findViewById(R.id.title)).getText().toString());
        assertEquals("删除", ((TextView) ask.findViewById(R.id.affirm)).getText().toString());
        ask.findViewById(R.id.affirm).performClick();
        idle();
        assertTrue(CollectRepository.getInstance().getAll().isEmpty());
        // Deleting removes the capture's directory from disk as well as the row.
        assertFalse(dir.exists());
        // The adapter's data is emptied as well as the store.
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }
}
