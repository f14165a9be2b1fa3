/*
 * Supplies activity_message as its layout to BaseActivity and adds no behaviour of its own.
 */
package com.torrelix.message;

import com.torrelix.base.baseaction.activity.BaseActivity;

public class MessageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }
}
