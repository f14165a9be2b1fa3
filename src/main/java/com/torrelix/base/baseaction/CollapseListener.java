/*
 * Callback that BaseView2 fires only when the collapsed state flips.
 */
package com.torrelix.base.baseaction;

/**
 * 标题栏折叠状态监听：标题栏上移超过一半时 collapsed 为 true
 */
public interface CollapseListener {
    void onCollapseChanged(boolean collapsed);
}
