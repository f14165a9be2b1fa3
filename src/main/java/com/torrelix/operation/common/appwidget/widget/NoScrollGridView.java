/*
 * GridView that by default measures itself tall enough to show every row.
 */
package com.torrelix.operation.common.appwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Without a scrollbar, the grid measures itself tall enough for all rows instead of scrolling.
 */
public class NoScrollGridView extends GridView {

    /**
     * Starts false, so expansion is the default until setHaveScrollbar(true).
     */
    private boolean haveScrollbar = false;

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHaveScrollbar(boolean b) {
        haveScrollbar = b;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (haveScrollbar == false) {
            // The top two bits of a MeasureSpec hold the mode, so the size is shifted to fit the
            // remaining bits.
            int expandSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            // With a scrollbar, the parent's height spec passes through and normal scrolling
            // applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }
    }

}
