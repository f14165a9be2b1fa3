/*
 * Robolectric checks on the shared dialog helpers and on the date and time formatters that list
 * rows and deadlines use. Each dialog is built on a plain activity and then shown. The time checks
 * work from the current clock, so they assert only the parts of the output that do not depend on
 * the minute the test runs.
 */
package com.torrelix.operation.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.torrelix.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    /** The confirm dialog closes on an outside tap as its callers ask; a white cancel text is kept, not taken for "unset"; a loading dialog closed before its window had focus closes quietly. */
    @Test
    public void dialogsKeepWhatTheirCallersAsk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuitDialog quitDialog = new QuitDialog(activity);
        quitDialog.show();
        // The confirm dialog is shown first, because the outside-tap flag is read back from the
        // shadow of the shown dialog.
        assertTrue(shadowOf(quitDialog).isCancelableOnTouchOutside());

        SaveDataDialog saveDialog = new SaveDataDialog(activity);
        // Color.WHITE is the int -1, so this call checks that a real white setting is not treated
        // as "no colour given".
        saveDialog.setButtonTextColors(Color.WHITE, Color.RED);
        saveDialog.show();
        // Both colours are checked after show(), so they must survive the layout being inflated.
        assertEquals(Color.WHITE, ((TextView) saveDialog.findViewById(R.id.cancle)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) saveDialog.findViewById(R.id.affirm)).getCurrentTextColor());

        ProgressDialogHelper loading = new ProgressDialogHelper();
        loading.show(activity, "Loading...");
        // The dialog is dismissed before the looper runs, so its window never gets focus; the test
        // passes as long as nothing is thrown.
        loading.dismiss();
    }

    /** Record times read on a 24-hour clock; a later day is never labelled 昨天; a deadline just passed leaves 0 hours. */
    @Test
    public void timesAreUnambiguous() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input has one space and the output two, and the hour 13 stays 13 on the 24-hour
        // clock, not 01.
        assertEquals("2024-05-06  13:05:00", TimeUtils.formatDateTime(format.parse("2024-05-06 13:05:00")));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        day.set(Calendar.HOUR_OF_DAY, 8);
        // Yesterday at 08 with the current minutes gives a label such as "昨天 08:41", so only the
        // prefix is asserted.
        assertTrue(DateUtils.formatRelativeDate(format.format(day.getTime())).startsWith("昨天 08:"));
        // Moving three days from yesterday lands two days ahead, and a future date comes back
        // exactly as it was passed in.
        day.add(Calendar.DAY_OF_MONTH, 3);
        String later = format.format(day.getTime());
        assertEquals(later, DateUtils.formatRelativeDate(later));
        // A deadline 30 minutes in the past (30 × 60 × 1000 ms) gives "限0h", not a negative count.
        assertEquals("限0h", DateUtils.getRemainingHours(format.format(new Date(System.currentTimeMillis() - 30 * 60 * 1000))));
    }
}
