/*
 * Marker shown for a selected point of the running data chart, with four fixed rows: time, power,
 * rated power and radiation. refreshContent passes the point's x and y to the CallBack, and the
 * CallBack fills the rows through the getters. The layout must contain all four ids.
 */
package com.torrelix.photovoltaic.homepage.bean.basechart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.torrelix.photovoltaic.R;

/**
 * 运行数据图的标记：时间、功率、额定功率、辐射值四行，内容由 CallBack 按选中点的 x 填写
 */
public class OperatingDataMarkerView extends MarkerView {

    private TextView tvTime;
    private TextView tvPower;
    private TextView tvRatedPower;
    private TextView tvRadiation;
    /**
     * Optional; while it is null, the rows keep their earlier text.
     */
    private CallBack callBack;

    public OperatingDataMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTime = (TextView) findViewById(R.id.tv_marker_time);
        tvPower = (TextView) findViewById(R.id.tv_marker_power);
        tvRatedPower = (TextView) findViewById(R.id.tv_marker_rated_power);
        tvRadiation = (TextView) findViewById(R.id.tv_marker_radiation);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (callBack != null) {
            callBack.onCallBack(e.getX(), String.valueOf(e.getY()));
        }
        // Called after the CallBack so the base class measures the marker with its new text in
        // place.
        super.refreshContent(e, highlight);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvPower() {
        return tvPower;
    }

    public TextView getTvRatedPower() {
        return tvRatedPower;
    }

    public TextView getTvRadiation() {
        return tvRadiation;
    }

    public interface CallBack {
        void onCallBack(float x, String text);
    }
}
