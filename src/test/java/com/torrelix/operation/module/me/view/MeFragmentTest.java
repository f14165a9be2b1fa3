/*
 * Tests the older home screen's me tab and the settings and about pages opened from it, for the
 * seeded user that storeSession writes. openMeTab builds IHomeActivity and switches to the fifth
 * bottom tab. Logout is checked on the device, where preferences are cleared, and in the backend
 * data, where the server token is emptied. The settings check writes a known amount of cache
 * before the page is built, so the shown size can be predicted and then seen drop after clearing.
 */
package com.torrelix.operation.module.me.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.google.gson.JsonElement;
import com.torrelix.operation.R;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.login.view.activity.LoginActivity;
import com.torrelix.operation.module.rootui.view.IHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends OldAppTestCase {

    private static IHomeActivity openMeTab() {
        storeSession();
        IHomeActivity home = Robolectric.buildActivity(IHomeActivity.class).setup().get();
        ((BottomBarLayout) home.findViewById(R.id.bb_location_set)).getChildAt(4).performClick();
        idle();
        return home;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Finds the user by phone number in the backend's users array and returns that user's token,
     * or null if no entry has that phone.
     */
    private String serverToken(String phone) {
        for (JsonElement user : backend.data().getAsJsonArray("users")) {
            if (phone.equals(user.getAsJsonObject().get("phone").getAsString())) {
                return user.getAsJsonObject().get("token").getAsString();
            }
        }
        return null;
    }

    /** The old me tab shows the session's user, and logout asks, ends the session and opens the old login. */
    @Test
    public void meTabShowsTheUserAndLogsOut() {
        IHomeActivity home = openMeTab();
        assertEquals("李娜", text(home, R.id.tv_user_name));
        assertEquals("华东能源服务有限公司", text(home, R.id.tv_user_company));
        // The tag shown is 站长, while storeSession stored 运维工程师 under "tags", so the label is not
        // read from that stored list alone.
        assertEquals("站长", text(home, R.id.tv_user_tage));
        // The me tab has no view with the tvw_me_setting id, so findViewById returns null.
        assertNull(home.findViewById(R.id.tvw_me_setting));

        home.findViewById(R.id.btn_quit_login).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_quit_true).performClick();
        idle();

        // Logout empties the user's token on the server side too, not only on the device.
        assertEquals("", serverToken("13800000002"));
        assertEquals("", SpUtils.getString("open_id"));
        // go_type goes from the stored 0 to -1.
        assertEquals(-1, SpUtils.getInt("go_type"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** Settings show the version and the cache size, clear the cache and open the about page. */
    @Test
    public void settingsShowVersionAndCacheClearItAndOpenAbout() throws IOException {
        IHomeActivity home = openMeTab();
        home.findViewById(R.id.tvw_set_location).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The settings entry opens MeSettingActivity, and the intent it starts is used to build
        // that page.
        assertEquals(MeSettingActivity.class.getName(), next.getComponent().getClassName());

        // The file must exist before the settings page is built, because the size below is the one
        // shown when the page opens.
        File cached = new File(home.getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1536]);
        }
        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class, next).setup().get();
        assertEquals("设置", text(settings, R.id.tv_mid_title));
        assertEquals("V 1.0.0", text(settings, R.id.tv_me_introduce_version));
        // 1536 bytes / 1024 = 1.5, shown with two decimals as "1.50KB".
        assertEquals("1.50KB", text(settings, R.id.tv_me_clear_cache_num));

        settings.findViewById(R.id.rl_me_clear_cache).performClick();
        idle();
        assertFalse(cached.exists());
        // An empty cache is written as "0K", a different form from the KB text.
        assertEquals("0K", text(settings, R.id.tv_me_clear_cache_num));
        // The toast has a custom view, so its text is read from the toast_root_text view inside
        // it.
        assertEquals("缓存清除", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_root_text)).getText().toString());

        settings.findViewById(R.id.rl_me_about_we).performClick();
        next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutOurActivity.class.getName(), next.getComponent().getClassName());
        AboutOurActivity about = Robolectric.buildActivity(AboutOurActivity.class, next).setup().get();
        assertEquals("关于我们", text(about, R.id.tv_mid_title));
        assertTrue(text(about, R.id.tv_aboutOur).startsWith("平台介绍："));
    }
}
