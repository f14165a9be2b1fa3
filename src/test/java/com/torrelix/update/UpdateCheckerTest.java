package com.torrelix.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.torrelix.base.BackendTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateCheckerTest extends BackendTestBase {

    /** A newer version kept on the server is offered; with none, a manual check says so. */
    @Test
    public void manualCheckOffersNewerVersionOrSaysLatest() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        UpdateChecker.with(activity).setManual(true).check();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        JsonObject latest = backend.data().getAsJsonObject("update").getAsJsonObject("latest");
        latest.addProperty("versionCode", 2);
        latest.addProperty("versionName", "1.1.0");
        UpdateChecker.with(activity).setManual(true).check();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("发现新版本 1.1.0", shadowOf(dialog).getTitle().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
