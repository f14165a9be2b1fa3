/*
 * RecyclerView variant that replaces the parent's height limit with a very large AT_MOST bound, so
 * it grows tall enough to lay out all its items.
 */
package com.torrelix.base.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 重新计算RecyclerView 的高度
 */
public class MaxRecyclerView extends MyRecyclerView {
    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Only the height spec is replaced; the width spec passes through unchanged.
        super.onMeasure(widthSpec,View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST));
    }
}
