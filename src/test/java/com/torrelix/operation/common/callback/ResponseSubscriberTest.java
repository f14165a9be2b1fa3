/*
 * Tests ResponseSubscriber's error handling inside a real MeSettingActivity. First, each kind of
 * exception is passed to onError, and the toast is compared with the matching app string. Then a
 * stored session that the backend no longer accepts is sent through ConfigLoader to take the
 * expired-session path. Both parts use the same host, which the toast loop leaves running.
 */
package com.torrelix.operation.common.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.operation.R;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.util.ConfigLoader;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.login.view.activity.LoginActivity;
import com.torrelix.operation.module.me.view.MeSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class ResponseSubscriberTest extends OldAppTestCase {

    /** Each kind of transport error shows its toast; code 1011 sends the logout, clears the session and opens the old login. */
    @Test
    public void transportErrorsToastAndExpiredSessionOpensOldLogin() {
        // The host gives the subscriber the context it toasts in and the activity that finishes on
        // expiry.
        MeSettingActivity host = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        // Each row pairs an exception with the string its toast must show; an exception of no
        // listed kind falls to unknown_error.
        Object[][] errors = {
                {new HttpException(Response.error(500, ResponseBody.create(null, ""))), R.string.bad_network},
                {new ConnectException(), R.string.connect_error},
                {new SocketTimeoutException(), R.string.connect_timeout},
                {new JsonSyntaxException("not json"), R.string.parse_error},
                {new IllegalStateException(), R.string.unknown_error}};
        for (Object[] error : errors) {
            // The anonymous subclass only fills in onSuccess; onError is the inherited handling
            // under test.
            new ResponseSubscriber<BaseResponseInfo>(host) {
                @Override
                public void onSuccess(BaseResponseInfo info) {
                }
            }.onError((Throwable) error[0]);
            assertEquals(host.getString((Integer) error[1]), ShadowToast.getTextOfLatestToast());
        }

        // the old login's session, which the server has since ended
        storeSession();
        // Blanks the token the backend holds for its second seed user, so the session stored just
        // above no longer matches; the backend then answers with code 1011.
        backend.data().getAsJsonArray("users").get(1).getAsJsonObject().addProperty("token", "");

        // Any request that carries the session would do; loadStationInfo gets the 1011 answer and
        // starts the old login.
        ConfigLoader.getInstance().loadStationInfo(host);
        idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(host.isFinishing());
        assertEquals("", PreferenceUtils.getString("token"));
        assertEquals("", PreferenceUtils.getString("open_id"));
        assertEquals("", PreferenceUtils.getString("userName"));
        // After clearing, go_type reads -1, unlike the 0 a login stores.
        assertEquals(-1, PreferenceUtils.getInt("go_type"));
        // the logout went out and was answered
        assertFalse(ShadowLog.getLogsForTag("ConfigLoader").isEmpty());
    }
}
