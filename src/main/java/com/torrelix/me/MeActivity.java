/*
 * Shows the activity_me layout through the base activity and adds nothing else.
 */
package com.torrelix.me;

import com.torrelix.base.baseaction.activity.BaseActivity;

public class MeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me;
    }

}
