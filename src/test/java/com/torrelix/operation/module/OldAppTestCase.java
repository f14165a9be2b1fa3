package com.torrelix.operation.module;

import com.torrelix.base.BackendTestBase;
import com.torrelix.operation.common.util.AppUtils;
import com.torrelix.operation.common.util.SpUtils;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * Base of the older generation's tests (BackendTestBase: backend stand-in, synchronous requests, empty
 * preferences), with the old screens' own click throttle and ButterKnife's click debounce re-armed between tests.
 */
public abstract class OldAppTestCase extends BackendTestBase {

    @Before
    public void resetOldClickThrottle() throws Exception {
        Field lastClick = AppUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    @After
    public void rearmClickDebounce() {
        // ButterKnife's debounce (a static flag) re-arms from the main looper
        idle();
    }

    /** What the old login stores for seed user 13800000002 (运维 only) before it opens IHomeActivity. */
    protected static void storeSession() {
        SpUtils.putString2("token", "token-0002");
        SpUtils.putString2("open_id", "open-0002");
        SpUtils.putString2("userName", "李娜");
        SpUtils.putStringList("tags", Collections.singletonList("运维工程师"));
        SpUtils.putString2("companyName", "华东能源服务有限公司");
        SpUtils.putInt2("go_type", 0);
    }
}
