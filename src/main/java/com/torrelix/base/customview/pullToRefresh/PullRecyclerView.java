/*
 * Tracks whether the title bar is collapsed through a listener handed to the title bar. The list
 * counts as ready for pull-to-refresh only when the title bar is expanded and the list cannot
 * scroll further up.
 */
package com.torrelix.base.customview.pullToRefresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.torrelix.base.baseaction.CollapseListener;

/**
 * PullToRefreshLayout 里的列表：标题栏收起（上移）时不能下拉刷新，下拉先把标题栏展开
 */
public class PullRecyclerView extends RecyclerView {

    /**
     * Starts false, so pulling works until the title bar reports that it has collapsed.
     */
    private boolean titleCollapsed = false;

    private final CollapseListener onTitleShowListener = new CollapseListener() {
        @Override
        public void onCollapseChanged(boolean collapsed) {
            titleCollapsed = collapsed;
        }
    };

    public PullRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 交给标题栏（BaseActivity.setActionCallback），标题栏收起状态变化时回调
     */
    public CollapseListener getOnTitleShowListener() {
        return onTitleShowListener;
    }

    /**
     * 列表在顶部且标题栏展开时可以下拉
     */
    public boolean canPullDown() {
        return !titleCollapsed && !canScrollVertically(-1);
    }
}
