/*
 * Checks the ended-session path: after a real login, the backend's first user record gets a
 * different token, so the next request carrying the old one is refused with CODE_TOKEN_INVALID.
 * The test then expects the app to clear the stored token, reset go_type to -1, start
 * LoginActivity and finish the screen that was already open.
 */
package com.torrelix.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torrelix.base.BackendTestBase;
import com.torrelix.common.bean.ResponseResult;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.login.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class TokenInvalidTest extends BackendTestBase {

    /** A request of the logged-in user (the older generation's station list). */
    interface Stations {
        /**
         * Declared here so the test can fire one logged-in request through the app's own
         * ServiceFactory and its response handling.
         */
        @POST("ues/app/meta/stations/query")
        Observable<ResponseResult> query(@Body Map<String, Object> params);
    }

    /** A request the server answers with an ended session clears it, opens login and finishes the screens. */
    @Test
    public void invalidTokenLogsOut() {
        login(PHONE_ALL, PASSWORD);
        // An open screen whose finishing shows that the logout closes activities already on
        // screen.
        LoginActivity open = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Drains the queue of started intents, so the assertion below sees only what the logout
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the screens opened so far
        }
        // the user logs in on another phone: this phone's token ends on the server
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("token", "other-phone");

        Map<String, Object> params = new HashMap<>();
        params.put("openId", PreferenceUtils.getString("open_id"));
        // With trampolined schedulers the request and the app's handling of its code run before
        // blockingFirst returns; idle then runs what that handling posted to the main looper.
        ResponseResult result = ServiceFactory.getInstance().create(Stations.class).query(params).blockingFirst();
        idle();

        assertEquals(ServiceFactory.CODE_TOKEN_INVALID, result.getCode());
        assertEquals("", PreferenceUtils.getString("token"));
        assertEquals(-1, PreferenceUtils.getInt("go_type"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(open.isFinishing());
    }
}
