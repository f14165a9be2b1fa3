/*
 * Fills one row of a daily-detail list. The adapter is built with the item_daily_detail layout,
 * and for each DailyDetailItem the base adapter calls convert, which hands off to bindItem.
 * bindItem writes eight text values into the row, then sets the visibility of seven sections from
 * string flags on the item.
 */
package com.torrelix.daily.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.daily.R;
import com.torrelix.daily.bean.DailyDetailItem;

public class DailyDetailAdapter extends BaseQuickAdapter<DailyDetailItem, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DailyDetailItem dailyDetailItem) {
        bindItem(baseViewHolder,dailyDetailItem);
    }

    public DailyDetailAdapter(Context context) {
        super(R.layout.item_daily_detail);
        this.context = context;
    }

    /**
     * Rows are recycled, so every view and both branches of each flag are set on each call;
     * otherwise a reused row would keep the previous item's text or visibility.
     */
    protected void bindItem(BaseViewHolder holder, final DailyDetailItem element) {

        holder.setText(R.id.tv_daily_time,element.getConnectTime());
        holder.setText(R.id.tv_station_name,element.getStationName());
        holder.setText(R.id.tv_daily_yield_item,element.getDailyYield());
        holder.setText(R.id.tv_month_yield_item,element.getMonthYield());
        holder.setText(R.id.tv_year_yield_item,element.getYearYield());
        holder.setText(R.id.tv_total_yield_item,element.getTotalYield());
        holder.setText(R.id.tv_hour_item,element.getUseHour());
        holder.setText(R.id.tv_equ_item,element.getEquFault());

        // Only the exact string "1" passes true to setGone; "0", any other text or null passes
        // false, since "1".equals(null) is false.
        if ("1".equals(element.getIsDailyYield())){
            holder.setGone(R.id.ll_daily_yield_item,true);
        }else {
            holder.setGone(R.id.ll_daily_yield_item,false);
        }
        if ("1".equals(element.getIsMonthYield())){
            holder.setGone(R.id.ll_month_yield_item,true);
        }else {
            holder.setGone(R.id.ll_month_yield_item,false);
        }
        if ("1".equals(element.getIsYearYield())){
            holder.setGone(R.id.ll_year_yield_item,true);
        }else {
            holder.setGone(R.id.ll_year_yield_item,false);
        }
        if ("1".equals(element.getIsTotalYield())){
            holder.setGone(R.id.ll_total_yield_item,true);
        }else {
            holder.setGone(R.id.ll_total_yield_item,false);
        }
        // The power, hour and equipment sections each have a label and a container, and both get
        // the same value so they show or hide together.
        if ("1".equals(element.getIsPowerState())){
            holder.setGone(R.id.tv_power_info_item,true);
            holder.setGone(R.id.ll_power_info_item,true);
        }else {
            holder.setGone(R.id.tv_power_info_item,false);
            holder.setGone(R.id.ll_power_info_item,false);
        }
        if ("1".equals(element.getIsUseHour())){
            holder.setGone(R.id.ll_hour_item,true);
            holder.setGone(R.id.tv_hour_info_item,true);
        }else {
            holder.setGone(R.id.ll_hour_item,false);
            holder.setGone(R.id.tv_hour_info_item,false);
        }
        if ("1".equals(element.getIsEquFault())){
            holder.setGone(R.id.ll_equ_item,true);
            holder.setGone(R.id.tv_equ_info_item,true);
        }else {
            holder.setGone(R.id.ll_equ_item,false);
            holder.setGone(R.id.tv_equ_info_item,false);
        }

    }
}
