/*
 * A text view that draws its text in the iconfont.ttf asset, so icon string resources render as
 * glyphs. The typeface is read from assets on the first construction and then shared by every
 * instance.
 */
package com.torrelix.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 图标字体：文字用 assets/iconfont.ttf 显示，setText 传图标的字符串资源
 */
public class IconFont extends AppCompatTextView {
    /**
     * Static, so the asset file is read once per process rather than once per view.
     */
    private static Typeface iconTypeface;

    public IconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont.ttf");
        }
        setTypeface(iconTypeface);
    }
}
