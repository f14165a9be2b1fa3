/*
 * Copies the launching intent's string extra under the key announceId into AnnounceInfoActivity's
 * announceId field when ARouter injects into that activity.
 */
package com.torrelix.message.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AnnounceInfoActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AnnounceInfoActivity activity = (AnnounceInfoActivity) target;
        // Null when the intent lacks the extra, leaving the field empty for the activity's own
        // check.
        activity.announceId = activity.getIntent().getStringExtra("announceId");
    }
}
