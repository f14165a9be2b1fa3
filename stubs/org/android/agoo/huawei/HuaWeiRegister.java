// Stand-in for Umeng's Huawei push channel (org.android.agoo.huawei). A plain stand-in: there is no
// vendor channel here, so registering only logs; pushes come through the PushAgent stand-in.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Context context) {
        Log.d("HuaWeiRegister", "register " + context.getPackageName());
    }
}
