/*
 * Shows a role-dependent set of home pages under a switchable title bar, plus a no-network banner.
 * initView first fills the parallel titles and fragmentClasses from RoleUtils.getRoleType(), then
 * hands the titles to the BigChangeTitle bar, then shows page 0, so that order must be kept. Pages
 * live in the child fragment manager under tags equal to their index. Each page is created on its
 * first selection and afterwards only hidden and shown. A connectivity receiver is registered on
 * the host activity, and each NetWorkChangeEvent toggles the banner.
 */
package com.torrelix.operation;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torrelix.base.baseaction.view.BaseView2;
import com.torrelix.base.bean.event.NetWorkChangeEvent;
import com.torrelix.base.customview.BigChangeTitle;
import com.torrelix.base.receiver.NetChangeReceiver;
import com.torrelix.base.utils.RoleUtils;
import com.torrelix.operation.view.fragment.ComprehensiveHomePageFragment;
import com.torrelix.photovoltaic.homepage.view.fragment.HomePageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HomeMainFragment extends BaseView2 implements BigChangeTitle.OnTitleSelectListener {
    @BindView(R.id.bgt_title)
    BigChangeTitle bigChangeTitle;
    /**
     * Index i of titles matches fragmentClasses[i] and the fragment tag String.valueOf(i).
     */
    List<String> titles = new ArrayList<>();
    /**
     * Stays null for any role other than 1, 2 or 3, and then showFragment returns before
     * committing anything.
     */
    private Class<?>[] fragmentClasses;

    private FragmentManager fragmentManager;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitlesAndFragments();
        initTitleBar();
        initFragmentManager();
        registerNetReceiver();
    }

    private void initTitlesAndFragments() {
        // Role 3 gets two pages, index 0 for ComprehensiveHomePageFragment and index 1 for
        // HomePageFragment; roles 1 and 2 each get a single page at index 0.
        switch (RoleUtils.getRoleType()) {
            case 1:
                titles.add("综合能源站");
                fragmentClasses = new Class<?>[]{ComprehensiveHomePageFragment.class};
                break;
            case 2:
                titles.add("光伏站");
                fragmentClasses = new Class<?>[]{HomePageFragment.class};
                break;
            case 3:
                titles.add("综合能源站");
                titles.add("光伏站");
                fragmentClasses = new Class<?>[]{ComprehensiveHomePageFragment.class, HomePageFragment.class};
                break;
        }
    }

    private void initTitleBar() {
        // The initial selection 0 matches the showFragment(0) call that initFragmentManager makes
        // right after.
        bigChangeTitle.setTitles(titles, 0);
        bigChangeTitle.setOnTitleSelectListener(this);
    }

    private void initFragmentManager() {
        fragmentManager = getChildFragmentManager();
        showFragment(0);

    }

    /**
     * For index 1 the tag is "1"; the lookup tells whether this page was already added on an
     * earlier visit.
     */
    private void showFragment(int index) {
        String tag = String.valueOf(index);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentClasses == null || fragmentClasses.length <= 0) {
            return;
        }
        //隐藏所有已经add到交易中的fragment
        for (int i = 0; i < fragmentClasses.length; ++i) {
            Fragment localFragment = fragmentManager.findFragmentByTag(String.valueOf(i));
            if (localFragment != null) {
                transaction.hide(localFragment);
            }
        }
        // A first visit instantiates the class reflectively with an empty Bundle and adds it;
        // later visits only show the kept instance, so each page retains its state between
        // switches.
        if (fragment == null) {
            try {
                fragment = (Fragment) fragmentClasses[index].newInstance();
                fragment.setArguments(new Bundle());
            } catch (Exception e) {
                e.printStackTrace();
            }
            transaction.add(R.id.fl_home_main, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Allows committing even after the host state was saved, accepting that this change may
        // not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTitleSelected(int position) {
        // Positions other than 0 and 1 change nothing.
        switch (position) {
            case 0:
                showFragment(0);
                break;
            case 1:
                showFragment(1);
                break;
        }
    }

    @BindView(R.id.net_warring_linear_layout)
    LinearLayout noNetWorkLl;

    private NetChangeReceiver netChangeReceiver;

    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netChangeReceiver = new NetChangeReceiver();
        // Registered on the activity rather than the fragment, so onDestroy must unregister it on
        // that same activity; requireNonNull throws if the fragment is detached.
        Objects.requireNonNull(getActivity()).registerReceiver(netChangeReceiver, filter);
    }

    /**
     * Delivered on the main thread, so the banner view can be changed directly; GONE also frees
     * the banner's layout space.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent event) {
        if (event.isNoNet) {
            noNetWorkLl.setVisibility(View.VISIBLE);
        } else {
            noNetWorkLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initView registered on the same activity.
        Objects.requireNonNull(getActivity()).unregisterReceiver(netChangeReceiver);
    }

}
