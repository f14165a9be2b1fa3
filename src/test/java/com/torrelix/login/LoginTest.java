/*
 * Logs in through BackendTestBase's login helper and checks what each server outcome leaves
 * behind. A right password stores the server's token and profile fields in PreferenceUtils and
 * ConfigManager, routes to /main/home and finishes the login screen. A wrong password shows the
 * server's own message, and an unreachable host shows the network toast; neither stores anything,
 * and both keep the screen open. Token checks compare against backend.data(), so they follow
 * whatever token the server issued.
 */
package com.torrelix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.torrelix.base.BackendTestBase;
import com.torrelix.common.config.ConfigManager;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.login.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class LoginTest extends BackendTestBase {

    /** The right phone and password store the session the server gave and ask for /main/home. */
    @Test
    public void rightPasswordStoresSessionAndRequestsHome() {
        LoginActivity activity = login(PHONE_ALL, PASSWORD);

        // The first user in the backend data holds the token issued by this login, so the stored
        // copies are compared with it and not with a fixed string.
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        String token = user.get("token").getAsString();
        assertFalse(token.isEmpty());
        assertEquals(token, PreferenceUtils.getString("token"));
        assertEquals(token, ConfigManager.getInstance().getToken());
        assertEquals("open-0001", PreferenceUtils.getString("open_id"));
        assertEquals("张伟", PreferenceUtils.getString("userName"));
        assertEquals("YW0001", PreferenceUtils.getString("userNo"));
        assertEquals("管理员", PreferenceUtils.getString("roleName"));
        assertEquals("运维工程师", PreferenceUtils.getString("operationRoleName"));
        assertEquals("华东能源服务有限公司", PreferenceUtils.getString("entName"));
        // Both role flags are stored as true for the PHONE_ALL user, which has both roles.
        assertTrue(PreferenceUtils.getBoolean("role_ues"));
        assertTrue(PreferenceUtils.getBoolean("role_pvs"));
        // A successful login stores go_type as 0, while a failed one leaves the key reading -1.
        assertEquals(0, PreferenceUtils.getInt("go_type"));
        // Navigation is seen through the ARouter log tag, which records the requested path,
        // because no started-activity intent is checked here.
        assertTrue(ShadowLog.getLogsForTag("ARouter").stream().anyMatch(log -> log.msg.contains("/main/home")));
        assertTrue(activity.isFinishing());
    }

    /** A wrong password shows the server's message and stores no session. */
    @Test
    public void wrongPasswordShowsServerMessageAndStoresNothing() {
        LoginActivity activity = login(PHONE_ALL, "654321");

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceUtils.getString("token"));
        // go_type reads -1, not the 0 a successful login stores, so the failed login wrote no
        // session fields.
        assertEquals(-1, PreferenceUtils.getInt("go_type"));
        assertFalse(activity.isFinishing());
    }

    /** A server that cannot be reached gives the network toast, and the screen stays. */
    @Test
    public void unreachableServerShowsNetworkToast() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port from the OS, and closing the socket in
        // try-with-resources leaves that port with no listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // ConfigManager is pointed at the closed port before logging in, so the request fails at
        // the network level rather than with a server reply.
        ConfigManager.getInstance().init("http://127.0.0.1:" + closedPort + "/");

        LoginActivity activity = login(PHONE_ALL, PASSWORD);

        assertEquals("网络开小差了！", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceUtils.getString("token"));
        assertFalse(activity.isFinishing());
    }
}
