/*
 * Base class for the older screens' tests. It adds a reset of the click throttle that AppUtils
 * keeps in a static field, and a helper that writes a logged-in session into preferences.
 * Subclasses call storeSession before building any activity that reads the session.
 */
package com.torrelix.operation.module;

import com.torrelix.base.BackendTestBase;
import com.torrelix.operation.common.util.AppUtils;
import com.torrelix.operation.common.util.SpUtils;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * Base of the older generation's tests (BackendTestBase: backend stand-in, synchronous requests, empty
 * preferences, ButterKnife's click debounce re-armed after each test), with the old screens' own click throttle
 * re-armed too.
 */
public abstract class OldAppTestCase extends BackendTestBase {

    @Before
    public void resetOldClickThrottle() throws Exception {
        // The throttle state is a private static field, so reflection is the only way to reach it.
        // Setting it to 0 means the first click of a test is never dropped because of a click made
        // in an earlier test.
        Field lastClick = AppUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The receiver passed is null because the field is static.
        lastClick.setLong(null, 0);
    }

    /** What the old login stores for seed user 13800000002 (运维 only) before it opens IHomeActivity. */
    protected static void storeSession() {
        // The token and open id are what requests and the per-user capture store read. go_type is
        // stored as 0, and logout is expected to turn it into -1.
        SpUtils.putString("token", "token-0002");
        SpUtils.putString("open_id", "open-0002");
        SpUtils.putString("userName", "李娜");
        SpUtils.putStringList("tags", Collections.singletonList("运维工程师"));
        SpUtils.putString("companyName", "华东能源服务有限公司");
        SpUtils.putInt("go_type", 0);
    }
}
