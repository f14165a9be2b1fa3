// Stand-in for chaychan BottomBarLayout's BottomBarItem (com.chaychan.library.BottomBarItem), which Maven Central
// does not serve: one tab of the bar with an icon (android:src, a state_selected list), a title (android:text) and
// an unread badge.
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {

    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFF108EE9;

    private final ImageView iconView;
    private final TextView textView;
    private final TextView unreadView;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Only android:src and android:text are read; the library's item takes its icons, title
        // and colours from its own attributes such as iconNormal, iconSelected, itemText,
        // textColorNormal and textColorSelected, which this stub ignores.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        int icon = a.getResourceId(0, 0);
        CharSequence text = a.getText(1);
        a.recycle();

        FrameLayout iconFrame = new FrameLayout(context);
        iconView = new ImageView(context);
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        unreadView = new TextView(context);
        unreadView.setTextColor(Color.WHITE);
        unreadView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        unreadView.setGravity(Gravity.CENTER);
        unreadView.setMinWidth(dp(16));
        unreadView.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xFFFF3B30);
        badge.setCornerRadius(dp(8));
        unreadView.setBackground(badge);
        unreadView.setVisibility(GONE);
        iconFrame.addView(unreadView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(dp(40), dp(28)));

        textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setStatus(false);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Selected tabs show the selected state of the icon and the highlight colour of the title. */
    public void setStatus(boolean isSelected) {
        setSelected(isSelected);
        iconView.setSelected(isSelected);
        textView.setTextColor(isSelected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    /** A count above 0 shows the badge (99+ beyond 99), 0 or less hides it. */
    public void setUnreadNum(int unreadNum) {
        if (unreadNum <= 0) {
            unreadView.setVisibility(View.GONE);
        } else {
            unreadView.setText(unreadNum > 99 ? "99+" : String.valueOf(unreadNum));
            unreadView.setVisibility(View.VISIBLE);
        }
    }
}
