/*
 * Checks the older login screen against the backend. A wrong password shows the server's message
 * and stores nothing. The right one stores the session that the newer screens also read, and opens
 * IHomeActivity. oldLogin builds a fresh LoginActivity for each attempt and types into it before
 * tapping.
 */
package com.torrelix.operation.common.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.operation.R;
import com.torrelix.operation.common.util.AppUtils;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.login.view.activity.LoginActivity;
import com.torrelix.operation.module.rootui.view.IHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OldLoginTest extends OldAppTestCase {

    /** Types into the old login screen and taps 登录 (its form takes no second tap within 2 s). */
    private static LoginActivity oldLogin(String phone, String password) {
        // Resets the shared last-click time so this tap is not dropped as a repeat of the previous
        // attempt's tap.
        AppUtils.lastClickTime = 0;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_forget_phone_input)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password_input)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // idle lets the login response be handled before the caller checks toasts and intents.
        idle();
        return activity;
    }

    /** Right credentials store the session in the one store and open IHomeActivity; wrong ones show the server's message. */
    @Test
    public void oldLoginStoresSessionOrShowsServerMessage() {
        LoginActivity wrong = oldLogin(PHONE_ALL, "654321");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        // A failed login stores no session, so open_id still reads as an empty string.
        assertEquals("", PreferenceUtils.getString("open_id"));

        LoginActivity right = oldLogin(PHONE_ALL, PASSWORD);
        Intent next = shadowOf(right).getNextStartedActivity();
        assertEquals(IHomeActivity.class.getName(), next.getComponent().getClassName());
        // the session the server started is the one both generations read
        String token = backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("token").getAsString();
        assertEquals(token, PreferenceUtils.getString("token"));
        assertEquals("open-0001", PreferenceUtils.getString("open_id"));
        assertEquals("张伟", PreferenceUtils.getString("userName"));
        // go_type 0, the same value launchAs stores.
        assertEquals(0, PreferenceUtils.getInt("go_type"));
    }
}
