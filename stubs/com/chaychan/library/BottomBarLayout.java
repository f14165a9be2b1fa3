// Stand-in for chaychan BottomBarLayout (com.chaychan.library.BottomBarLayout), which Maven Central does not serve:
// a row of BottomBarItem children, one selected at a time, with the members the app calls.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final int index = items.size();
                items.add((BottomBarItem) child);
                child.setOnClickListener(v -> onItemClicked(index));
            }
        }
        updateSelection();
    }

    private void onItemClicked(int index) {
        int previous = currentItem;
        if (previous == index) {
            return;
        }
        currentItem = index;
        updateSelection();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(items.get(index), previous, index);
        }
    }

    private void updateSelection() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == currentItem);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Moves the selection to index without telling the listener. */
    public void setCurrentItem(int index) {
        currentItem = index;
        updateSelection();
    }

    public void setUnread(int index, int unreadNum) {
        items.get(index).setUnreadNum(unreadNum);
    }
}
