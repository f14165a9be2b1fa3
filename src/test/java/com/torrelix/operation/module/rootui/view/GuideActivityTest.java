/*
 * Builds the guide screen under Robolectric and checks three things: its pager holds one page per
 * entry of GlobalConstant.GUIDE_BG_IDS, clicks made on the first page start no screen, and the
 * same clicks made after jumping to the last page start LoginActivity.
 */
package com.torrelix.operation.module.rootui.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.torrelix.operation.R;
import com.torrelix.operation.common.globalconfig.GlobalConstant;
import com.torrelix.operation.module.OldAppTestCase;
import com.torrelix.operation.module.login.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends OldAppTestCase {

    /** One page per guide image; only the last page leads on, to the old login. */
    @Test
    public void onePagePerImageAndTheLastLeadsOn() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.sp_vp_bg);
        assertEquals(GlobalConstant.GUIDE_BG_IDS.length, pager.getAdapter().getCount());

        // Every attached child is clicked, so the check does not depend on which page views the
        // pager happens to keep attached.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertNull(shadowOf(guide).getNextStartedActivity());

        // Jumps without the smooth scroll, and idle() runs before the clicks so the page change
        // has been processed.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
