/*
 * Progress bar that paints its percentage as text over the bar. Each setProgress call first
 * rebuilds the text from the new value and the current max, keeps the value, then hands it to
 * ProgressBar. onDraw lets ProgressBar paint the bar first and then draws the text, so the text
 * sits on top. The text is placed near the edge of the filled part and changes colour once
 * progress passes half.
 */
package com.torrelix.base.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.torrelix.common.util.DensityUtil;

import java.math.BigDecimal;
import java.math.MathContext;

public class HomeProgressBar extends ProgressBar{
    private Paint textPaint;
    private String text;
    private int progress;
    private Context context;


    public HomeProgressBar(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public HomeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public HomeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    @Override
    public synchronized void setProgress(int progress){
        // The text is built from getMax at this moment, so a later change of max leaves the old
        // percentage shown until the next setProgress.
        setText(progress);
        this.progress=progress;
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas){

        super.onDraw(canvas);
        //在ondraw开始后执行，使文字在顶层可见
        drawProgressText(canvas);
    }

    /**
     * 绘制percent及%文字
     */
    private void drawProgressText(Canvas canvas){

        // The text bounds are measured so the text can be offset from the fill edge and centred
        // vertically.
        Rect rect=new Rect();
        textPaint.getTextBounds(text,0,text.length(),rect);

        int width=getWidth();
        int height=getHeight();

        // The pixel position of the fill edge, for example progress 50 of max 100 on a 400 px bar
        // gives x = 200.
        int x= (progress*width)/getMax();
        // Past half, the text is drawn white inside the fill, moved left by three times centerX;
        // for 75 of 100 on 400 px with centerX 20, x = 300 - 60 = 240.
        if(progress > getMax()/2){
            textPaint.setColor(Color.WHITE);
            x = x- rect.centerX()*3;//校准
        }else {
            textPaint.setColor(Color.BLUE);
            x= x+rect.centerX();
        }
        // Bounds lie above the baseline, so centerY is negative; with height 40 and bounds from
        // -14 to 0, y = 20 + 7 = 27.
        int y=height/2-rect.centerY();

        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * 初始化画笔及相关数据
     */
    private void initPaint() {
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        // The 10dp text size is converted to pixels for the current screen density.
        textPaint.setTextSize(DensityUtil.dp2px(context,10));
    }

    private void setText(int progress){
        // BigDecimal divide is exact up to seven digits: 1 of 8 gives "12.5%", and a
        // non-terminating quotient is rounded, 1 of 3 gives "33.33333%".
        text=new BigDecimal(progress).multiply(new BigDecimal(100))
                .divide(new BigDecimal(getMax()), MathContext.DECIMAL32)+"%";
    }
}
