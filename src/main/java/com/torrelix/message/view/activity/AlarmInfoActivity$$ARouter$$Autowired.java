/*
 * Copies the launching intent's string extra under the key alarmId into AlarmInfoActivity's
 * alarmId field when ARouter injects into that activity.
 */
package com.torrelix.message.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlarmInfoActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AlarmInfoActivity activity = (AlarmInfoActivity) target;
        // Yields null when the intent has no such extra, which leaves the field empty for the
        // activity's fallback.
        activity.alarmId = activity.getIntent().getStringExtra("alarmId");
    }
}
