/*
 * Checks that the manifest's Application starts whole: BaseApplication keeps the running instance,
 * ConfigManager holds AppConstants.BASE_URL, and once the main looper has run, the push
 * registration has stored a non-empty device token. The test does not extend BackendTestBase, so
 * the base URL checked is the one the Application's own start-up configured.
 */
package com.torrelix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torrelix.base.baseaction.BaseApplication;
import com.torrelix.base.utils.AppConstants;
import com.torrelix.common.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The manifest's Application starts whole and keeps the push registration's device token. */
    @Test
    public void startRegistersPushAndStoresDeviceToken() {
        // the push registration answers after onCreate has returned
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        assertEquals(AppConstants.BASE_URL, ConfigManager.getInstance().getBaseUrl());
        assertFalse(BaseApplication.getDeviceToken().isEmpty());
    }
}
