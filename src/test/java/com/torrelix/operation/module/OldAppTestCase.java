package com.torrelix.operation.module;

import android.os.Looper;

import com.torrelix.base.BackendTestBase;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.operation.common.util.SpUtils;

import org.junit.After;
import org.junit.Before;

import java.util.Collections;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the older generation's tests: the backend stand-in (BackendTestBase), requests and their callbacks run
 * at once (trampoline schedulers), and the session store starts empty.
 */
public abstract class OldAppTestCase extends BackendTestBase {

    @Before
    public void setUpOldApp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        PreferenceUtils.clear();
    }

    @After
    public void tearDownOldApp() {
        // lets ButterKnife's click debounce (a static flag) re-arm before the next test
        idle();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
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

    /** Runs what is posted to the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
