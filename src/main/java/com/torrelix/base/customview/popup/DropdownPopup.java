/*
 * Shows a vertical list in a popup, backed by the given adapter and configured through setters
 * that return this for chaining. Anchor and offsets are stored for BasePopup.show, while width
 * mode, outside touch, focus and window background go straight to the PopupWindow. The list
 * background is applied when the content is built, so every setting should be made before show.
 */
package com.torrelix.base.customview.popup;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 下拉列表弹窗：列表内容由传入的 adapter 提供，各项设置可链式调用。
 */
public class DropdownPopup extends BasePopup {

    /**
     * 宽度随内容
     */
    public static final int MODE_WRAP = 0;
    /**
     * 宽度铺满屏幕
     */
    public static final int MODE_MATCH = 1;

    private BaseQuickAdapter adapter;
    /**
     * Any int, including -1, is a valid color, so a separate flag records whether a list
     * background was set. Without it the list keeps its default background.
     */
    private int contentBackground = -1;
    private boolean hasContentBackground = false;

    public DropdownPopup(Activity activity, BaseQuickAdapter adapter) {
        super(activity);
        this.adapter = adapter;
    }

    @Override
    protected View createContentView() {
        // A new list view is built on each show, but it always uses the same adapter instance.
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        if (hasContentBackground) {
            recyclerView.setBackgroundColor(contentBackground);
        }
        return recyclerView;
    }

    /**
     * 列表的背景色
     */
    public DropdownPopup setContentBackground(int color) {
        this.contentBackground = color;
        this.hasContentBackground = true;
        return this;
    }

    public DropdownPopup setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /**
     * 宽度模式：{@link #MODE_WRAP} 或 {@link #MODE_MATCH}
     */
    public DropdownPopup setMode(int mode) {
        // Any value other than MODE_MATCH, unknown values included, gives a width that follows the
        // content.
        popupWindow.setWidth(mode == MODE_MATCH ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public DropdownPopup setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
        return this;
    }

    public DropdownPopup setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
        return this;
    }

    public DropdownPopup setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
        return this;
    }

    /**
     * 弹窗窗口的背景色
     */
    public DropdownPopup setBackgroundColor(int color) {
        setWindowBackground(color);
        return this;
    }
}
