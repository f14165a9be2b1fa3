/*
 * Robolectric tests of CollectActivity, the vibration capture screen. Setup stores the session,
 * opens that user's capture store and registers a shadow accelerometer, so the activity has a
 * sensor to listen to. The tests then drive the start button through 开始 → 暂停 → 继续 → 开始, feed
 * sensor events, and check what finishing, back, recreating and an incoming call do to the
 * capture. A finished, named capture must end up both as a repository row and as a samples file on
 * disk.
 */
package com.torrelix.operation.module.collect.view.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelix.operation.R;
import com.torrelix.operation.common.appwidget.widget.ShakeView;
import com.torrelix.operation.common.entities.FileBean;
import com.torrelix.operation.common.globalconfig.CollectRepository;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.module.OldAppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collection;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectActivityTest extends OldAppTestCase {

    /**
     * Created by ShadowSensor and added to the shadow SensorManager, so sendSensorEventToListeners
     * reaches whatever the activity registered.
     */
    private Sensor accelerometer;
    private SensorManager sensorManager;

    @Before
    public void setUpCapture() {
        // The session must be stored first, because the store is opened with the open_id it writes
        // (open-0002).
        storeSession();
        Application app = RuntimeEnvironment.getApplication();
        // as MainActivity does on start: open the user's store of captures
        CollectRepository.getInstance().init(app, SpUtils.getString("open_id"));
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
    }

    /** Started as OperationFragment's 采集 tile starts it. */
    private static CollectActivity open() {
        return Robolectric.buildActivity(CollectActivity.class, new Intent()).setup().get();
    }

    /**
     * Clicks the start button, then advances the main looper's clock by 600 ms so that work the
     * click posts with a delay runs before anything is asserted.
     */
    private static void tapStartAndWait(CollectActivity activity) {
        activity.findViewById(R.id.start).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Events go straight to the listeners currently registered with the shadow manager. A screen
     * that is not capturing has no listener and gets nothing.
     */
    private void shake(float x, float y, float z) {
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, z}).build();
        shadowOf(sensorManager).sendSensorEventToListeners(event);
    }

    private static String text(CollectActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A capture reads the accelerometer into the chart and, named on finishing, is saved with its file. */
    @Test
    public void captureIsSavedWithItsFile() throws Exception {
        CollectActivity activity = open();
        tapStartAndWait(activity);
        // A first tap starts the capture and the button offers 暂停.
        assertEquals("暂停", text(activity, R.id.start));
        for (int i = 0; i < 3; i++) {
            // Three events, each with a reading on the y and z axes, spaced by about 110 ms of
            // real wall-clock time rather than looper time.
            shake(0, 9.8f, 12f);
            Thread.sleep(110);
        }
        // "- -" is the maximum field's text before any reading, so a changed value shows the
        // samples were processed.
        assertNotEquals("- -", text(activity, R.id.max_value));
        // The chart's private list field is read by reflection, because ShakeView exposes no count
        // of plotted points.
        Field samples = ShakeView.class.getDeclaredField("list");
        samples.setAccessible(true);
        assertFalse(((Collection<?>) samples.get(activity.findViewById(R.id.shake))).isEmpty());

        // The second tap pauses the capture, and the button offers 继续.
        tapStartAndWait(activity);
        assertEquals("继续", text(activity, R.id.start));
        // Finish opens the naming dialog, which is then filled in and confirmed.
        activity.findViewById(R.id.finish).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText("一号泵");
        dialog.findViewById(R.id.affirm).performClick();
        idle();

        List<FileBean> saved = CollectRepository.getInstance().getAll();
        assertEquals(1, saved.size());
        assertEquals("一号泵", saved.get(0).getName_collect());
        // The saved file path is a directory, and it must contain exactly one file.
        File[] files = new File(saved.get(0).getFile_path()).listFiles();
        assertEquals(1, files.length);
        String content = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // The expected layout is: a count, three signed two-decimal values separated by commas, an
        // unsigned fourth value, then anything, ending with a count and a semicolon. For example:
        // 1700000000000;00.10,00.20,00.30,00.37;1700000001000;.
        assertTrue(content, content.matches("\\d+;(-?\\d+\\.\\d\\d,){3}\\d+\\.\\d\\d;.*\\d+;"));
        // Saving moves on to the list of saved captures.
        assertEquals(CollectDataActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After saving, the button is back at 开始, ready for a new capture.
        assertEquals("开始", text(activity, R.id.start));
    }

    /** Back during a capture asks first, and the capture screen closes once confirmed. */
    @Test
    public void backDuringACaptureAsksThenCloses() {
        CollectActivity activity = open();
        tapStartAndWait(activity);
        // Only an ACTION_DOWN back event is sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Until the dialog is confirmed, the screen must stay open.
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.tv_quit_true).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // Quitting from back saves nothing, so the store stays empty.
        assertTrue(CollectRepository.getInstance().getAll().isEmpty());
    }

    /** Turning the device during a paused capture: one capture screen again, and the sensor is released. */
    @Test
    public void turningDuringAPausedCaptureKeepsOneScreenAndReleasesTheSensor() {
        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class, new Intent()).setup();
        // Two taps leave the capture paused when the activity is recreated.
        tapStartAndWait(controller.get());
        tapStartAndWait(controller.get());
        controller.recreate();
        // A single fragment after recreate means the one restored by the fragment manager was not
        // joined by a second, newly added one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        // No accelerometer listener may remain registered once the activity has been recreated.
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }

    /** An incoming call pauses a running capture, while an idle screen stays idle. */
    @Test
    public void aCallPausesARunningCaptureOnly() {
        CollectActivity activity = open();
        // The phone-state permission is granted so that the activity's call handling can run in
        // the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The ringing state is set on the shadow TelephonyManager, and the broadcast that follows
        // carries no extras.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);

        activity.sendBroadcast(ringing);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // On an idle screen, the call leaves the button at 开始.
        assertEquals("开始", text(activity, R.id.start));

        tapStartAndWait(activity);
        activity.sendBroadcast(ringing);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // A running capture is paused by the call, so the button reads 继续 and finish stays usable
        // for saving what was captured.
        assertEquals("继续", text(activity, R.id.start));
        assertTrue(((Button) activity.findViewById(R.id.finish)).isClickable());
    }
}
