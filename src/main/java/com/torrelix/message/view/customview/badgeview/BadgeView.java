package com.torrelix.message.view.customview.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读数徽标：红底白字的圆角标签，样式由 BadgeFactory 设置
 */
public class BadgeView extends TextView {

    private final BadgeFactory badgeFactory;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        badgeFactory = new BadgeFactory(this);
    }

    public BadgeFactory getBadgeFactory() {
        return badgeFactory;
    }

    /**
     * 显示徽标文字
     */
    public void showBadge(String badgeText) {
        setText(badgeText);
        setVisibility(VISIBLE);
    }

    public static class BadgeFactory {
        private final BadgeView badgeView;
        private final GradientDrawable background = new GradientDrawable();
        private boolean dragable;
        private int borderWidth;
        private int borderColor = Color.WHITE;

        BadgeFactory(BadgeView badgeView) {
            this.badgeView = badgeView;
            background.setColor(Color.parseColor("#F74C31"));
            background.setCornerRadius(dp2px(10));
            badgeView.setBackground(background);
        }

        public void setBadgePaddingDp(int paddingDp) {
            int padding = dp2px(paddingDp);
            badgeView.setPadding(padding, padding / 4, padding, padding / 4);
        }

        public void setBadgeTextSizeSp(int textSizeSp) {
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }

        public void setBadgeBorderWidthDp(int borderWidthDp) {
            borderWidth = dp2px(borderWidthDp);
            background.setStroke(borderWidth, borderColor);
        }

        public void setBadgeBorderColorInt(int color) {
            borderColor = color;
            background.setStroke(borderWidth, borderColor);
        }

        /**
         * 只记录开关，徽标不支持拖拽消除
         */
        public void setDragable(boolean dragable) {
            this.dragable = dragable;
        }

        private int dp2px(float dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, badgeView.getResources().getDisplayMetrics());
        }
    }
}
