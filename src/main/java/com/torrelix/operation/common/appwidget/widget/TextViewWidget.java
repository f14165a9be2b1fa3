/*
 * Builds a row from an inflated layout holding a left icon, a left label and a right image, fills
 * them from the view's XML attributes, and adds the result as a child. Only the two-argument
 * constructor, the one used when inflating from XML, runs initView; the other two leave the layout
 * empty.
 */
package com.torrelix.operation.common.appwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrelix.operation.R;

public class TextViewWidget extends RelativeLayout {
    public TextViewWidget(Context context) {
        super(context);
    }

    public TextViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TextViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.item_textview_widget, null);
        TextView tv_left_txt = (TextView) view.findViewById(R.id.tv_left_txt);
        ImageView iv_right_img = (ImageView) view.findViewById(R.id.iv_right_img);
        ImageView iv_left_icon = (ImageView) view.findViewById(R.id.iv_left_icon);

        //获取自定义控件设定的值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWidget);

        String text = typedArray.getString(R.styleable.TextViewWidget_text_left);
        // Falls back to icon_user_invite when no left icon attribute is set.
        int leftIconId = typedArray.getResourceId(R.styleable.TextViewWidget_text_left_icon, R.mipmap.icon_user_invite);
        Drawable rightImage = typedArray.getDrawable(R.styleable.TextViewWidget_text_right_img);
        // Recycled once all three values are read, since the TypedArray is not used again.
        typedArray.recycle();
        tv_left_txt.setText(text);
        iv_right_img.setBackground(rightImage);
        iv_left_icon.setBackgroundResource(leftIconId);
        // Left padding of 15 raw pixels, not dp.
        iv_left_icon.setPadding(15,0,0 ,0);
        addView(view);
    }
}
