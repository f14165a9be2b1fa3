/*
 * Builds one TextView per title inside a RelativeLayout, each placed right of the one before, and
 * tracks the chosen tab in selectedIndex. setTitles rebuilds the children and measures the
 * selected tab to fix the bar height. onLayout places the optional arrow once, and setCurrentItem
 * animates sizes, colours and the arrow between tabs. onDraw builds a dashed line broken around
 * the selected tab's centre. Selection calls do nothing until titles are set, and child order must
 * match tab order.
 */
package com.torrelix.base.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.base_lib.R;
import com.torrelix.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tab titles where the selected tab is larger and coloured and the size change is animated.
 * It has an optional arrow under the selected tab, and an optional dashed line with dots when
 * is_has_home is set.
 */
public class BigChangeTitle extends RelativeLayout {

    /**
     * Both are pixel values read from attributes; the animation interpolates between them in px.
     */
    private float maxTextSize;
    private float minTextSize;
    private List<TextView> tabViews;
    private List<String> titles;

    /**
     * selectedTextHeight is measured once in setTitles and stays fixed while the selection
     * changes; onMeasure uses it.
     */
    private int selectedTextWidth;
    private int selectedTextHeight;
    private int tabPadding;
    /**
     * Horizontal distance from a tab's left edge to the arrow's left edge, recomputed on every
     * layout from the selected tab.
     */
    private float indicatorOffset;
    private Path[] tabPaths;
    private Path linePath = new Path();
    private OnTitleSelectListener titleSelectListener;
    //获取底部横线
    private int lineColor;
    private int lineWidth;
    private Paint linePaint;


    /**
     * setCurrentItem changes this as soon as an animation starts, not when it ends.
     */
    private int selectedIndex = 0;
    /**
     * setTitles resets this so the next layout snaps the arrow under the selected tab.
     */
    private boolean firstLayout = true;
    private boolean hasDown;
    private boolean hasHome;

    private Context context;


    private ImageView downArrow;
    /**
     * Kept so that a new selection can end the previous animation before starting its own.
     */
    private ValueAnimator animator;

    public void setOnTitleSelectListener(OnTitleSelectListener titleSelectListener) {
        this.titleSelectListener = titleSelectListener;
    }

    public BigChangeTitle(Context context) {
        this(context, null);
    }

    public BigChangeTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * defStyleAttr goes to both the superclass and the attribute lookup.
     */
    public BigChangeTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BigChangeTitle, defStyleAttr, 0);
        // These defaults are raw pixels, not dp. Sizes stay in px and are converted to sp only
        // when they are applied.
        maxTextSize = typedArray.getDimensionPixelSize(R.styleable.BigChangeTitle_max_title_text_size, 20);
        minTextSize = typedArray.getDimensionPixelSize(R.styleable.BigChangeTitle_min_title_text_size, 12);


        hasDown = typedArray.getBoolean(R.styleable.BigChangeTitle_is_has_down, false);
        hasHome = typedArray.getBoolean(R.styleable.BigChangeTitle_is_has_home, false);
        typedArray.recycle();
        // Must come after the attributes are read, because initViews branches on hasDown.
        initViews(context);

    }

    private void initViews(Context context) {
        // The same padding goes on both sides of every tab and, doubled, into the bar height.
        tabPadding = DensityUtil.dp2px(context, 5);
        lineWidth = DensityUtil.dp2px(context, 1);
        lineColor = ContextCompat.getColor(context, R.color.blue_A9D4FB);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        // Dash pattern is 3 px drawn, then 35 px gap.
        linePaint.setPathEffect(new DashPathEffect(new float[]{3, 35}, 0));
        // A ViewGroup skips onDraw by default; without this the line and dots never appear.
        setWillNotDraw(false);

        tabViews = new ArrayList<>();
        // The arrow is created only when is_has_down is set; every later use checks hasDown first.
        if (hasDown) {
            downArrow = new ImageView(context);
            downArrow.setImageResource(R.mipmap.icon_text_down);
            // The arrow is 9x2 dp at the bottom edge. It is only added as a child after the tabs,
            // in setTitles.
            LayoutParams downParams = new LayoutParams(DensityUtil.dp2px(context, 9), DensityUtil.dp2px(context, 2));
            downParams.addRule(ALIGN_PARENT_BOTTOM);
            downArrow.setLayoutParams(downParams);
        }


    }




    public void setTitles(List<String> titles) {
        setTitles(titles, 0);
    }

    /**
     * Rebuilds every child. Tabs are added first and the arrow last, so child i is tab i;
     * setTextColorMode, onDraw and setCurrentItem rely on that.
     */
    public void setTitles(List<String> titles, int selectedIndex) {

        this.titles = titles;
        tabPaths = new Path[titles.size()];

        // Children and the tab list are cleared together, so child i and tabViews entry i stay the
        // same view.
        removeAllViews();
        tabViews.clear();
        firstLayout = true;
        // Must be a valid index into titles, because the selected tab's measurement and later
        // lookups rely on it.
        this.selectedIndex = selectedIndex;

        for (int i = 0; i < titles.size(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setId(i + 100);//为了方便添加其他控件设置一个  Id
            tabView.setText(titles.get(i));
            tabView.setTextColor(this.selectedIndex == i ? ContextCompat.getColor(context, R.color.colorPrimary) : Color
                    .BLACK);
            // Sizes are converted from px to sp because setTextSize without a unit takes sp.
            tabView.setTextSize(this.selectedIndex == i ? DensityUtil.px2sp(context, maxTextSize) : DensityUtil.px2sp(context, minTextSize));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_VERTICAL);

            // Each tab sits right of the previous id, which lays the tabs out left to right.
            if (i > 0) params.addRule(RIGHT_OF, i - 1 + 100);
            if (i != this.selectedIndex) {
                tabView.setTypeface(Typeface.DEFAULT);
            } else {
                tabView.setTypeface(Typeface.DEFAULT);
                // A very large AT_MOST bound lets the selected text measure at its natural size.
                // Its height sets the bar height in onMeasure.
                tabView.measure(View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST), View
                        .MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST));
                selectedTextWidth = tabView.getMeasuredWidth();
                selectedTextHeight = tabView.getMeasuredHeight();
            }
            tabView.setLayoutParams(params);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(tabPadding, 0, tabPadding, 0);
            // Copied into a final local so each click listener keeps its own index.
            final int tabIndex = i;

            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigChangeTitle.this.onTabClick(tabIndex);
                }
            });

            tabViews.add(tabView);
            addView(tabView);
        }

        if (hasDown) {
            addView(downArrow);
        }
    }

    /**
     * Type 0 gives every tab the primary colour and any other value gives white, the selected tab
     * included.
     */
    public void setTextColorMode(int type) {
        if (titles != null) {
            for (int i = 0; i < titles.size(); i++) {
                // The loop stops at titles.size(), so the arrow added after the tabs is never
                // reached.
                TextView tabView = (TextView) getChildAt(i);
                if (type==0){
                    tabView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }else {
                    tabView.setTextColor(Color.WHITE);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to the selected text height plus both paddings. For example, 28 px text
        // with 5 dp padding at density 2 gives 28 + 20 = 48 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(selectedTextHeight + tabPadding * 2, MeasureSpec
                .EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // There is nothing to place without an arrow or before setTitles has added tabs.
        if (!hasDown || tabViews.isEmpty()) return;
        // Integer division centres the arrow under the selected tab. For example, a 61 px tab and
        // an 18 px arrow give (61 - 18) / 2 = 21.
        indicatorOffset = (tabViews.get(selectedIndex).getWidth() - downArrow.getWidth()) / 2;

        // The arrow is placed directly once per setTitles; after that the animator moves it.
        if (firstLayout) {
            firstLayout = false;
            // Later layouts recompute indicatorOffset but leave the arrow where it is, so a
            // running animation is not overridden.
            downArrow.setX(tabViews.get(selectedIndex).getX() + indicatorOffset);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before setTitles or for an empty list.
        if (titles != null && !titles.isEmpty()) {
            // The line sits half a padding above the bottom edge.
            int startH = getMeasuredHeight() - tabPadding / 2;
            int width = getMeasuredWidth();
            linePath.reset();
            linePath.moveTo(0, startH);

            View child = getChildAt(this.selectedIndex);
            float textX = child.getX() - 6;
            // Example: a tab at x 100 with width 60 gives lineX = 100 - 6 + 30 = 124.
            float lineX = textX + child.getWidth() / 2;//获取选中文字的中间点坐标
            // The line breaks from 31 dp left of the tab centre to 35 dp right of it. The dots,
            // which reach 28.5 dp each way, fill that gap.
            linePath.lineTo(lineX - DensityUtil.dp2px(context, 31), startH);
            linePath.moveTo(lineX + DensityUtil.dp2px(context, 35), startH);
            linePath.lineTo(width, startH);//画到右边
            // The path is built on every draw but painted only when is_has_home is set.
            if(hasHome){
                canvas.drawPath(linePath, this.linePaint);
                drawDots(lineX, startH, canvas);//画出两侧圆点
            }

        }

    }




    /**
     * Draws three dots on each side of the centre at 6.5, 17.5 and 27 dp, with radii 4.5, 3 and
     * 1.5 dp, shrinking outward.
     */
    private void drawDots(float middle, int startY, Canvas canvas) {
        // Dots shade from the primary colour in the centre to lighter blues outward; the smallest
        // dots use the same colour as the line.
        Paint paintBig = new Paint();//中间大的点画笔
        paintBig.setColor(ContextCompat.getColor(context,R.color.colorPrimary));
        Paint paintMiddle = new Paint();
        paintMiddle.setColor(ContextCompat.getColor(context,R.color.blue_5EACF3));//增加一个画笔
        Paint paintSmall = new Paint();//最小的点
        paintSmall.setColor(ContextCompat.getColor(context,R.color.blue_A9D4FB));
        //左边小圆
        canvas.drawCircle(middle - DensityUtil.dp2px(context, 27), startY, DensityUtil.dp2px(context, 1.5f), paintSmall);
        //左边中圆
        canvas.drawCircle(middle - DensityUtil.dp2px(context, 17.5f), startY, DensityUtil.dp2px(context, 3), paintMiddle);
        //左边大圆
        canvas.drawCircle(middle - DensityUtil.dp2px(context, 6.5f), startY, DensityUtil.dp2px(context, 4.5f), paintBig);
        //右边大圆
        canvas.drawCircle(middle + DensityUtil.dp2px(context, 6.5f), startY, DensityUtil.dp2px(context, 4.5f), paintBig);
        //右边中圆
        canvas.drawCircle(middle + DensityUtil.dp2px(context, 17.5f), startY, DensityUtil.dp2px(context, 3), paintMiddle);
        //右边小圆
        canvas.drawCircle(middle + DensityUtil.dp2px(context, 27), startY, DensityUtil.dp2px(context, 1.5f), paintSmall);
    }

    /**
     * The listener fires even when the position is already selected.
     */
    public void onTabClick(int position) {
        // setCurrentItem runs first, so the listener already sees the new index through
        // getTitleIndex.
        setCurrentItem(position);
        if (titleSelectListener != null) {
            titleSelectListener.onTitleSelected(position);
        }
    }

    /**
     * Position must be a valid tab index. Ending a running animation first jumps it to its final
     * sizes and arrow position before the next one starts.
     */
    public void setCurrentItem(final int position) {
        final int childCount = getChildCount();
        // Guards calls made before setTitles.
        if (childCount == 0) return;
        if (animator != null && animator.isRunning()) {
            animator.end();
        }

        // Selecting the current tab does nothing beyond ending any running animation.
        if (position != selectedIndex) {

            final TextView newView = (TextView) getChildAt(position);
            final TextView oldView = (TextView) getChildAt(selectedIndex);
            // For example, with 20 and 12 px at value 0.25, the old tab is 12 + 8 * 0.75 = 18 px
            // and the new tab is 14 px.
            final float textSize = maxTextSize - minTextSize;
            animator = ValueAnimator.ofFloat(0f, 1f);
            // A newer selection that calls end() jumps this animation straight to value 1.
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float floatV = (float) animation.getAnimatedValue();
                    float oldSize = minTextSize + textSize * (1 - floatV);
                    float newSize = minTextSize + textSize * floatV;
                    if (floatV >= 0.5) {
                        oldView.setTypeface(Typeface.DEFAULT);
                    } else {
                        newView.setTypeface(Typeface.DEFAULT);
                    }
                    // Colours are set on every frame, so from the first update the new tab is
                    // primary and the old one black.
                    oldView.setTextSize(DensityUtil.px2sp(context, oldSize));
                    oldView.setTextColor(Color.BLACK);
                    newView.setTextSize(DensityUtil.px2sp(context, newSize));
                    newView.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                    //底部小箭头偏移
                    if(hasDown){
                        // Moves the arrow linearly from the old tab to the new one, keeping the
                        // centring offset.
                        downArrow.setX(floatV * (newView.getX() - oldView.getX())
                                + oldView.getX() + indicatorOffset);
                    }

                }
            });
            animator.start();
            // Updated at animation start, so a layout during the animation already uses the new
            // index.
            selectedIndex = position;
        }
    }

    public int getTitleIndex() {
        return selectedIndex;
    }

    /**
     * Fired only from onTabClick and not from setCurrentItem, so selecting a tab in code stays
     * silent.
     */
    public interface OnTitleSelectListener {
        void onTitleSelected(int position);
    }

}
