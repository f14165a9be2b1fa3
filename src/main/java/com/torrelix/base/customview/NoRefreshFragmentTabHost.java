/*
 * Switches tabs by hiding and showing fragments, so each page keeps its views and state instead of
 * being detached and rebuilt. addTab records each tag's class and arguments in insertion order.
 * onTabChanged then hides every other tab's fragment and shows, reattaches or first creates the
 * selected one, all in one transaction. After that it notifies the listener stored by
 * setOnTabChangedListener. setup must run first, because it supplies the context, fragment manager
 * and container that the switch uses.
 */
package com.torrelix.base.customview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 切换 tab 时只隐藏、显示页面（FragmentTabHost 会 detach/attach，页面每次都重建刷新）
 */
public class NoRefreshFragmentTabHost extends FragmentTabHost {

    /**
     * Keyed by tab tag, which is also the fragment tag used for lookups. Adding a tag again
     * replaces its recorded page but keeps its original position.
     */
    private final Map<String, TabPage> tabPages = new LinkedHashMap<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    /**
     * While the host is not in a window, tab changes skip all fragment work but still reach the
     * listener.
     */
    private boolean attached = false;

    public NoRefreshFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabPages.put(tabSpec.getTag(), new TabPage(clss, args));
        super.addTab(tabSpec, clss, args);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        // Stored here instead of being passed to super. onTabChanged calls it after the fragment
        // switch.
        onTabChangeListener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // An unknown tag, like a detached host, leaves the fragments untouched.
        if (attached && tabPages.containsKey(tabId)) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (String tag : tabPages.keySet()) {
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                // Only fragments that exist and are visible are hidden, so tabs never opened are
                // simply skipped.
                if (!tag.equals(tabId) && fragment != null && !fragment.isHidden()) {
                    ft.hide(fragment);
                }
            }
            Fragment current = fragmentManager.findFragmentByTag(tabId);
            // First visit: the fragment is built from the recorded class and arguments and added
            // under the tab tag, so later lookups find it.
            if (current == null) {
                TabPage page = tabPages.get(tabId);
                current = Fragment.instantiate(context, page.clss.getName(), page.args);
                ft.add(containerId, current, tabId);
            } else if (current.isDetached()) {
                // 重建后被 detach 的页面可能仍带着隐藏状态
                ft.attach(current).show(current);
            } else {
                ft.show(current);
            }
            ft.commit();
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private static final class TabPage {
        private final Class<?> clss;
        private final Bundle args;

        TabPage(Class<?> clss, Bundle args) {
            this.clss = clss;
            this.args = args;
        }
    }
}
