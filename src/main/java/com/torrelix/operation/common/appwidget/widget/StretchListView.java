/*
 * ListView that, unless told otherwise, measures tall enough to lay out every row so it can sit
 * inside a scrolling parent. setHaveScrollbar switches between this stretched measurement and the
 * normal one.
 */
package com.torrelix.operation.common.appwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @description 扩展的listView，用来解决嵌套listview在scrollView中显示不全的问题
 * @detail
 */
public class StretchListView extends ListView {
    /**
     * Defaults to false, so a new instance measures in stretched mode.
     */
    private boolean haveScrollbar = false;//是否有滚动条

    public StretchListView(Context context) {
        super(context);
    }

    public StretchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StretchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置是否可以滚动
     *
     * @param isHaveScroll
     */
    public void setHaveScrollbar(boolean isHaveScroll) {
        // Does not request a layout itself; the change applies on the next onMeasure.
        this.haveScrollbar = isHaveScroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!haveScrollbar) {
            // MAX_VALUE >> 2 fits within the size bits of a MeasureSpec, whose top two bits hold
            // the mode; AT_MOST lets ListView sum all row heights up to that bound.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
