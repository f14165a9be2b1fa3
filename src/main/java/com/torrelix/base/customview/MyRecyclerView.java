/*
 * RecyclerView variant that forwards only finger-release events to RecyclerView's own touch
 * handling and reports every touch as unconsumed.
 */
package com.torrelix.base.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Down and move events never reach RecyclerView here, so it does not drag-scroll from this
        // method.
        if (e.getAction() == MotionEvent.ACTION_UP) {//松开手时
            super.onTouchEvent(e);
        }
        // Returning false tells the parent the event was not consumed.
        return false;
    }
}
