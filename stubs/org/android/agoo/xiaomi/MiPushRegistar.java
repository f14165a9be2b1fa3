// Stand-in for Umeng's Xiaomi push channel (org.android.agoo.xiaomi). A plain stand-in: there is no
// vendor channel here, so registering only logs; pushes come through the PushAgent stand-in.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    /**
     * Only logs, unlike Umeng's, which registers Xiaomi push.
     */
    public static void register(Context context, String appId, String appKey) {
        Log.d("MiPushRegistar", "register appId=" + appId);
    }
}
