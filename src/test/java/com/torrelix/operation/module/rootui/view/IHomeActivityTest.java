package com.torrelix.operation.module.rootui.view;

import android.support.v4.app.Fragment;

import com.chaychan.library.BottomBarLayout;
import com.torrelix.operation.R;
import com.torrelix.operation.module.collect.view.fragment.CollectFragment;
import com.torrelix.operation.module.me.view.MeFragment;
import com.torrelix.operation.module.preserve.view.fragment.PreserveFragment;
import com.torrelix.operation.module.supplementarydata.view.fragment.DataFragment;
import com.torrelix.operation.module.warningInfo.view.fragment.WarningFragment;
import com.torrelix.operation.module.OldAppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IHomeActivityTest extends OldAppTestCase {

    private static Fragment shown(IHomeActivity home) {
        Fragment shown = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertTrue("one fragment at a time", shown == null);
                shown = fragment;
            }
        }
        return shown;
    }

    /** Issue 9, job 3: the old home opens on its first tab and each of the five tabs shows its fragment. */
    @Test
    public void fiveTabsShowTheirFragments() {
        storeSession();
        IHomeActivity home = Robolectric.buildActivity(IHomeActivity.class).setup().get();
        idle();
        BottomBarLayout bar = home.findViewById(R.id.bb_location_set);
        assertEquals(5, bar.getChildCount());
        Class<?>[] tabs = {WarningFragment.class, DataFragment.class, CollectFragment.class,
                PreserveFragment.class, MeFragment.class};
        assertEquals(WarningFragment.class, shown(home).getClass());
        for (int i = 0; i < tabs.length; i++) {
            bar.getChildAt(i).performClick();
            idle();
            Fragment fragment = shown(home);
            assertEquals(tabs[i], fragment.getClass());
            assertTrue(fragment.getView().isShown());
            assertTrue(bar.getChildAt(i).isSelected());
            assertEquals(home.findViewById(R.id.fl_content), fragment.getView().getParent());
        }
    }
}
