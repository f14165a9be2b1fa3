/*
 * Builds a filter bar: a row of equal-width text tabs on top and, below it, a frame that stacks
 * the caller's content view, a mask that closes on tap, and one popup view per tab. Tabs exist
 * only after setDropDownMenu runs, so the mask and popup frame that switchMenu and closeMenu touch
 * are always present by the time a tab can be tapped. currentTabPosition is the only shared state:
 * switchMenu sets it to the opened tab, closeMenu resets it to -1, and setTabText renames the tab
 * it points to.
 */
package com.torrelix.operation.common.appwidget.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单：顶部一排标签，点击标签在内容上方展开对应的菜单
 */
public class PullDownMenu extends LinearLayout {

    private static final int TEXT_SELECTED_COLOR = 0xff108ee9;
    private static final int TEXT_UNSELECTED_COLOR = 0xff333333;

    //顶部标签
    private LinearLayout tabMenuView;
    //弹出菜单的容器
    private FrameLayout popupMenuViews;
    //遮罩
    private View maskView;
    //当前展开的标签位置，-1为未展开
    private int currentTabPosition = -1;

    /**
     * Only the tab row is built here; the content area comes from setDropDownMenu, so until that
     * is called the view is just an empty tab bar.
     */
    public PullDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 初始化菜单：标签文字、每个标签对应的菜单View、菜单下方的内容View
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        FrameLayout containerView = new FrameLayout(getContext());
        // Height 0 with weight 1 makes this frame take all vertical space the tab row leaves.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Children are added in drawing order: content first, then the mask over it, then the
        // popup frame on top, so an open menu sits above the mask and the mask above the content.
        containerView.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        // Tapping the masked area outside the open menu closes it.
        maskView.setOnClickListener(v -> closeMenu());
        containerView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // The popup frame wraps its height, so it covers only the menu's own height and the mask
        // stays visible below it.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // Tabs and popups are added with the same index, so tab i opens popupViews.get(i);
        // popupViews must hold at least tabTexts.size() views.
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
            View popupView = popupViews.get(i);
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTab(String text, final int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(TEXT_UNSELECTED_COLOR);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(0, padding, 0, padding);
        tab.setText(text);
        tab.setOnClickListener(v -> switchMenu(position));
        // Width 0 with weight 1 gives every tab an equal share of the row.
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * 点击标签：展开对应菜单，再次点击已展开的标签则收起
     */
    private void switchMenu(int position) {
        // Tapping the tab that is already open closes it instead of reopening it.
        if (currentTabPosition == position) {
            closeMenu();
            return;
        }
        // One pass shows only the chosen popup and colours only its tab, relying on tab and popup
        // children sharing indices; e.g. opening 1 while 0 is open hides popup 0 and greys tab 0
        // in the same loop, without going through closeMenu.
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(i == position ? TEXT_SELECTED_COLOR : TEXT_UNSELECTED_COLOR);
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        currentTabPosition = position;
    }

    /**
     * 改变当前展开标签的文字
     */
    public void setTabText(String text) {
        // With no tab open the call does nothing, so it must come before closeMenu to rename the
        // tab that was chosen.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    /**
     * 收起菜单
     */
    public void closeMenu() {
        // Safe to call repeatedly: with nothing open it does nothing. Only the open tab's colour
        // is reset here; the popup children keep their visibility until the next switchMenu sets
        // them.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(TEXT_UNSELECTED_COLOR);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }
}
