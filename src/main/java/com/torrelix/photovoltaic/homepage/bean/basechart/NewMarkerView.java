/*
 * Marker shown for a selected point of the analysis chart. Each time a point is highlighted,
 * refreshContent hands the point's x and y to the CallBack. The CallBack fills the time and up to
 * three content rows through the getters, and it can hide rows with the two container views. The
 * layout passed in must contain all six ids, or the matching getter returns null.
 */
package com.torrelix.photovoltaic.homepage.bean.basechart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.torrelix.photovoltaic.R;

/**
 * 分析图的标记：时间加最多三行指标，内容由 CallBack 按选中点的 x 填写
 */
public class NewMarkerView extends MarkerView {

    private TextView tvTime;
    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvContent3;
    private View llContent2;
    private View llContent3;
    /**
     * Optional; while it is null, the marker shows whatever text its views already hold.
     */
    private CallBack callBack;

    public NewMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTime = (TextView) findViewById(R.id.tv_marker_time);
        tvContent1 = (TextView) findViewById(R.id.tv_marker_content1);
        tvContent2 = (TextView) findViewById(R.id.tv_marker_content2);
        tvContent3 = (TextView) findViewById(R.id.tv_marker_content3);
        llContent2 = findViewById(R.id.ll_marker_content2);
        llContent3 = findViewById(R.id.ll_marker_content3);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (callBack != null) {
            // The y value is passed as text, so a point at x 5 with y 12.5 yields onCallBack(5.0,
            // "12.5").
            callBack.onCallBack(e.getX(), String.valueOf(e.getY()));
        }
        // Runs after the CallBack because the base refreshContent measures and lays out the
        // marker, so the new text must already be set to get the right size.
        super.refreshContent(e, highlight);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvContent1() {
        return tvContent1;
    }

    public TextView getTvContent2() {
        return tvContent2;
    }

    public TextView getTvContent3() {
        return tvContent3;
    }

    public View getLlContent2() {
        return llContent2;
    }

    public View getLlContent3() {
        return llContent3;
    }

    /**
     * Takes the x of the highlighted entry so the implementer can find the matching time and other
     * series values, and its y as text.
     */
    public interface CallBack {
        void onCallBack(float x, String text);
    }
}
