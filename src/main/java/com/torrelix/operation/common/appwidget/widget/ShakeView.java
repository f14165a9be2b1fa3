/*
 * Draws a live line chart of four series from a deque of AccValue samples, with a labelled y scale
 * on the left and a timed tick ruler along the top. Callers pass the deque to updateVisualizer,
 * which only stores it and requests a redraw. onDraw then moves the origin to the left axis at
 * mid-height and rebuilds each series' segment array from the deque. onLayout and chageCoordY must
 * run before drawing so that the step widths and the zero line are set. setVisible changes which
 * series show and, for T, the y range.
 */
package com.torrelix.operation.common.appwidget.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Iterator;

public class ShakeView extends View {


    //x轴刻度数
    private static final int X_SCALE_LEN = 36;
    /**
     * Number of series (x, y, z, t); it sizes the point, paint and visibility arrays.
     */
    private static final int N = 4;
    //初始化数据所用长度
    public static final int LEN = 150;
    //坐标轴偏移量
    private int OFFSET = dp2px(getContext(), 30);
    //数据
    private ArrayDeque<AccValue> list;


    //1 - 定义内部数据
    //每条线段的坐标数
    private int size = N;
    //存放 x,y,z,t 值
    private float[][] mPoints = new float[N][];
    //视图区域
    private Rect mRect = new Rect();
    //画笔对象数组
    private Paint[] mPaint = new Paint[N];
    //比例尺画笔对象
    private Paint scalePaint = new Paint();
    //待处理数据
    private AccValue dataTmp1;
    /**
     * Holds the previous sample so each segment runs from it to the current one; it keeps its
     * value between draws, so the first segment of a draw starts at the last sample of the draw
     * before, or at a fresh AccValue before any data.
     */
    private AccValue dataTmp2;
    //绘制长度
    public static final int MAX_LEN = LEN + LEN / 10;
    //刻度间距
    private float lenWidth;
    /**
     * Vertical gap between y labels.
     */
    private float lenHei;
    /**
     * Y position of the 0 label relative to the mid-height origin, used as the baseline of every
     * series.
     */
    private float zeroHei;

    /**
     * Horizontal step per sample.
     */
    private float scaleWith;

    //颜色数组
    private int[] colors = {
            0xff44d428,
            0xff00afc3,
            0xffff9200,
            0xff0780ed};

    //是否显示xyzt
    private int[] visible = new int[N];

    //默认加速度绝对值最大的一端
    private int coordY = 18;

    private float ratioHei;

    int coordHmin = dp2px(getContext(), 7);
    int coordHmax = dp2px(getContext(), 15);
    int padding = 5;


    public ShakeView(Context context) {
        super(context);
        init(context, null);
    }


    public ShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        list = null;

        dataTmp1 = new AccValue();
        dataTmp2 = new AccValue();

        //初始化画笔
        for (int i = 0; i < mPoints.length; i++) {
            // Each segment takes four floats (start x, start y, end x, end y), so each series
            // holds MAX_LEN segments in 660 floats.
            mPoints[i] = new float[size * MAX_LEN];
            mPaint[i] = new Paint();
            mPaint[i].setStrokeWidth(2);
            mPaint[i].setAntiAlias(true);
            mPaint[i].setStyle(Paint.Style.STROKE);
            mPaint[i].setColor(colors[i]);
        }
        scalePaint = new Paint();
        scalePaint.setStrokeWidth(1f);
        scalePaint.setAntiAlias(true);
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setColor(0xff999999);
        scalePaint.setTextSize(dp2px(getContext(), 9));
    }

    public enum Coord {
        /**
         * X to T index the per-series arrays, while VISIBLE and GONE reuse the index field as a
         * flag value of 0 or 1.
         */
        X(0), Y(1), Z(2), T(3), VISIBLE(0), GONE(1);

        private int index;

        Coord(int i) {
            index = i;
        }

        public int getIndex() {
            return index;
        }
    }


    //是否显示xyz
    public void setVisible(Coord coord, Coord v) {
        // The visibility array starts at 0, the VISIBLE value, so every series shows by default.
        visible[coord.getIndex()] = v.getIndex();
        if (coord == Coord.T) {
            if (v == Coord.VISIBLE) {
                // With T shown the top label is 18, otherwise 10; the bottom stays at -10.
                coordY = 18;
            } else if (v == Coord.GONE) {
                coordY = 10;
            }
            chageCoordY();
        }
    }

    public void updateVisualizer(ArrayDeque<AccValue> list) {
        this.list = list;
        invalidate();
    }

    public void reset() {
        for (int i = 0; i < mPoints.length; i++) {
            for (int j = 0; j < mPoints[i].length; j++) {
                mPoints[i][j] = 0f;
            }
        }
        // Only the point arrays are cleared; the stored deque and the previous sample stay, so the
        // next draw rebuilds from them.
        chageCoordY();
    }

    //执行完 完全初始化后 执行 [主要属于布局重置]
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //更新宽度
        lenWidth = getWidth() / (float) X_SCALE_LEN;
        //定义Y轴最大最小值
        chageCoordY();

        // Width left after the margin and three tick gaps, split over LEN samples; e.g. width 720
        // gives lenWidth 20 and, with OFFSET 60, (720 - 60 - 60) / 150 = 4 px per sample.
        scaleWith = (float) (getWidth() - OFFSET - lenWidth * 3) / LEN;

    }

    //定义Y轴最大最小值
    private void chageCoordY() {
        Rect bounds = new Rect();
        scalePaint.getTextBounds("0", 0, "0".length(), bounds);
        // Labels run from coordY down to -10 in steps of 2, so for 18 that gives 15 labels, and
        // (18 + 10) / 2 + 1 = 15 rows share the height under the top margin.
        lenHei = (float) (getHeight() - OFFSET) / ((coordY + 10) / 2f + 1);

        // Label 0 sits in row coordY / 2 (9 for 18) with the same 0.7 row offset as in drawScale;
        // subtracting half the text height moves from its baseline to its middle.
        zeroHei = -getHeight() / 2 + OFFSET + (coordY / 2 + 0.7f) * lenHei - bounds.height() / 2;

        ratioHei = (float) (getHeight() - OFFSET) / 2 / coordY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //1 - 更新宽度
        mRect.set(0, 0, getWidth(), getHeight());
        //2 - 移动原点
        canvas.translate(OFFSET, getHeight() / 2);

        if (list != null) {
            drawLines(canvas);
        }
        drawScale(canvas);

    }

    private void drawScale(Canvas canvas) {
        // Vertical axis at the new origin, from the ruler line down to the bottom edge.
        canvas.drawLine(0, -getHeight() / 2 + OFFSET, 0, getHeight() / 2, scalePaint);
        for (int i = coordY, j = 0; i >= -10; i -= 2, j++) {
            // Each label is right-aligned 8 px left of the axis by subtracting its measured width.
            canvas.drawText(i + "", -scalePaint.measureText(i + "", 0, (i + "").length()) - 8, -getHeight() / 2 + OFFSET + lenHei * (j + 0.7f), scalePaint);
        }
        canvas.drawLine(-OFFSET, -getHeight() / 2 + OFFSET, getWidth(), -getHeight() / 2 + OFFSET, scalePaint);
        int t = 0;
        for (int i = 0; i < X_SCALE_LEN; i++) {
            int coordH = coordHmin;
            // Ticks 3, 9, 15, 21, 27 and 33 are long and labelled 00:00 to 00:15 in steps of
            // three.
            if ((i + 3) % 6 == 0) {
                coordH = coordHmax;
                String str = String.format("00:%02d", t * 3);
                canvas.drawText(str, lenWidth * i - OFFSET + padding, -getHeight() / 2 + OFFSET - coordHmin - padding, scalePaint);
                t++;
            }
            canvas.drawLine(lenWidth * i - OFFSET, -getHeight() / 2 + OFFSET - coordH, lenWidth * i - OFFSET, -getHeight() / 2 + OFFSET, scalePaint);
        }
    }

    //绘制曲线
    private void drawLines(Canvas canvas) {
        int i = 0;
        // i counts samples, so sample i writes segment i at offset size * i in every series.
        for (Iterator<AccValue> iter = list.iterator(); iter.hasNext(); i++) {

            dataTmp2 = iter.next();

            for (int j = 0; j < mPoints.length; j++) {
                //1 - 线段起点
                mPoints[j][size * i] = scaleWith * i;
                mPoints[j][size * i + 1] = getScale(dataTmp1.value[j]) + zeroHei;
                //2 - 线段终点, 在起点x坐标基础上加宽度
                mPoints[j][size * i + 2] = scaleWith * (i + 1);
                mPoints[j][size * i + 3] = getScale(dataTmp2.value[j]) + zeroHei;
            }

            dataTmp1 = dataTmp2;

        }

        // Hidden series are still computed but not drawn.
        for (int j = 0; j < mPoints.length; j++) {
            if (visible[j] == Coord.VISIBLE.getIndex())
                canvas.drawLines(mPoints[j], mPaint[j]);
        }
    }


    //按坐标系比例缩放数据,y轴反向
    private float getScale(float y) {
        // Values above coordY + 1 are clamped to it before the sign flip, which is needed because
        // screen y grows downward; lower values are not clamped.
        if (-y < -(coordY + 1)) {
            y = -(coordY + 1);
        } else {
            y = -y;
        }
        // The factor maps coordY + 1 units onto the distance from zeroHei up to the top margin
        // line, and drawLines adds the result to zeroHei.
        return y * ((zeroHei + ((getHeight() / 2) - OFFSET)) / (coordY + 1));
    }


    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel.
        return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }
}
