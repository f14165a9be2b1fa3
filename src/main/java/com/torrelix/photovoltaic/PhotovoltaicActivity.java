/*
 * Screen that only supplies its layout resource to the shared base activity.
 */
package com.torrelix.photovoltaic;

import com.torrelix.base.baseaction.activity.BaseActivity;

public class PhotovoltaicActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photovoltaic;
    }
}
