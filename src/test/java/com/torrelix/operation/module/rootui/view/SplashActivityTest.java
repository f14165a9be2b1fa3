/*
 * Runs the old splash screen under Robolectric through its READ_PHONE_STATE explanation dialog and
 * checks where it goes next. With a stored session, granting the permission leads to IHomeActivity
 * and finishes the splash; without one, dismissing the dialog leads to LoginActivity.
 */
package com.torrelix.operation.module.rootui.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.login.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends OldAppTestCase {

    /**
     * Returns the latest dialog, which must be a showing AlertDialog whose message contains the
     * asserted text; otherwise the cast or an assertion fails.
     */
    private static AlertDialog permissionDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("手机状态"));
        return dialog;
    }

    /** The old splash asks for the phone state, then opens home for a stored go_type. */
    @Test
    public void asksForThePhoneStateThenOpensHome() {
        storeSession();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        permissionDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        // Robolectric does not answer the permission request by itself, so the test grants the
        // permission and calls onRequestPermissionsResult with the request's own code and
        // permissions.
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // 500 ms of main-looper time lets any delayed start of the next screen run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Closing the permission dialog still moves on: without a stored go_type to the old login. */
    @Test
    public void closingTheDialogOpensLoginWithoutASession() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // cancel() dismisses the dialog without pressing either button.
        permissionDialog().cancel();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

        // This test never calls storeSession, so go_type reads -1, the case that sends the splash
        // to the login.
        assertEquals(-1, SpUtils.getInt("go_type"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
