/*
 * Runs the main screen: a five-tab bottom bar over a content frame that shows one fragment at a
 * time. initData checks for updates and creates the fragments in tab order (warning, data,
 * collect, preserve, me). It then shows the first one and initialises CollectRepository with the
 * stored open id. Tab changes go through switchFragment, which hides the old fragment and adds or
 * shows the new one. Leaving the collect tab at index 2 first goes to checkLeave, and the public
 * onLeaveFromMenu then completes or undoes the pending switch using fromPosition and
 * selectedPosition.
 */
package com.torrelix.operation.module.rootui.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.torrelix.operation.R;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.base.baseaction.BaseApplication;
import com.torrelix.operation.common.globalconfig.CollectRepository;
import com.torrelix.operation.common.util.DoubleBackExitHelper;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.module.collect.view.fragment.CollectFragment;
import com.torrelix.operation.module.me.view.MeFragment;
import com.torrelix.operation.module.preserve.view.fragment.PreserveFragment;
import com.torrelix.operation.module.supplementarydata.view.fragment.DataFragment;
import com.torrelix.operation.module.warningInfo.view.fragment.WarningFragment;
import com.torrelix.update.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

public class IHomeActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.bb_location_set)
    BottomBarLayout mBottomBarLayout;

    private Fragment currentFragment;
    /**
     * A fragment's index here equals its bottom bar position, and the listener and back handling
     * depend on index 2 holding the collect fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Kept in its own field so the tab listener and the back key can call checkLeave on it;
     * setHomeActivity hands it this activity.
     */
    private CollectFragment collectFragment;

    /**
     * fromPosition keeps the tab being left and selectedPosition the tab chosen, so onLeaveFromMenu
     * can finish or undo a switch.
     */
    private int fromPosition = 0;
    private int selectedPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_i;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initData() {
        // 检查更新
        UpdateChecker.check(this);

        WarningFragment warningFragment = new WarningFragment();
        DataFragment dataFragment = new DataFragment();
        collectFragment = new CollectFragment();
        collectFragment.setHomeActivity(this);
        PreserveFragment preserveFragment = new PreserveFragment();
        MeFragment meFragment = new MeFragment();

        fragments.add(warningFragment);
        fragments.add(dataFragment);
        fragments.add(collectFragment);
        fragments.add(preserveFragment);
        fragments.add(meFragment);

        // This first call uses replace, because no fragment is current yet; the from index is
        // ignored on this path.
        switchFragment(0, 0, true);

        CollectRepository.getInstance().init(BaseApplication.getInstance(), SpUtils.getString("open_id"));
    }

    private void switchFragment(int from, int to, boolean isFirst) {
        if (isFirst) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fl_content, fragments.get(to));
            ft.commit();
            currentFragment = fragments.get(to);
        } else {
            // Choosing the tab that is already shown does nothing. A fragment is added to
            // fl_content the first time it is chosen and only shown after that, so each one is
            // added at most once and stays in place while hidden. For example, going 0 to 3 hides
            // warning and adds preserve, and later going 3 to 0 hides preserve and shows warning.
            if (currentFragment != fragments.get(to)) {
                currentFragment = fragments.get(to);

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (!fragments.get(to).isAdded()) {
                    ft.hide(fragments.get(from)).add(R.id.fl_content,
                            fragments.get(to)).commit();
                } else {
                    ft.hide(fragments.get(from)).show(
                            fragments.get(to)).commit();
                }
            }
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // 设置选中监听
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                // Both ends are saved before any switch, so a deferred decision knows them. Moving
                // from 2 to 4 stores 2 and 4, and a later onLeaveFromMenu(true) switches from
                // fragment 2 to fragment 4.
                fromPosition = previousPosition;
                selectedPosition = currentPosition;
                // Leaving the collect tab does not switch here; checkLeave(0) runs instead, and
                // onLeaveFromMenu can then finish the switch or reset the bar.
                if (previousPosition == 2 && currentPosition != 2) {
                    collectFragment.checkLeave(0);
                } else {
                    switchFragment(previousPosition, currentPosition, false);
                }
            }
        });
    }

    public void setUnreadCount(int index, int unreadCount) {
        mBottomBarLayout.setUnread(index, unreadCount);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the collect tab, back is passed to checkLeave(1). On any other tab, the
            // double-back exit helper handles it directly.
            if (selectedPosition == 2) {
                collectFragment.checkLeave(1);
            } else {
                DoubleBackExitHelper.getInstance().handleBackPress(this);
            }
        }
        return false;
    }

    /**
     * 不保存状态，避免fragment被恢复
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * true completes the switch from fromPosition to selectedPosition; false moves the bar back to
     * fromPosition without switching fragments.
     */
    public void onLeaveFromMenu(Boolean leave) {
        if (leave) {
            switchFragment(fromPosition, selectedPosition, false);
        } else {
            // Only the bar moves back here; the shown fragment never changed, because the listener
            // held the switch back while leaving the collect tab.
            mBottomBarLayout.setCurrentItem(fromPosition);
        }
    }

    public void onLeaveFromTab(Boolean leave) {
        if (leave) {
            // A false answer does nothing, so the back press is simply dropped.
            DoubleBackExitHelper.getInstance().handleBackPress(this);
        }
    }
}
