/*
 * Binds an AlarmListData row to the item_alarmlist layout: text fields plus a red dot for unread
 * alarms.
 */
package com.torrelix.message.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.base.utils.DateUtils;
import com.torrelix.message.R;
import com.torrelix.message.bean.AlarmListData;

/**
 * 光伏站报警列表：电站、逆变器、报警内容、报警时间，未读的显示红点
 */
public class AlarmListAdapter extends BaseQuickAdapter<AlarmListData, BaseViewHolder> {

    public AlarmListAdapter() {
        super(R.layout.item_alarmlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmListData item) {
        helper.setText(R.id.tv_alarm_station_name, item.getStationName())
                .setText(R.id.tv_alarm_inverter_name, item.getInverterName())
                .setText(R.id.tv_alarm_content, item.getAlarmContent())
                .setText(R.id.tv_alarm_time, item.getAlarmTime() == null ? "" : DateUtils.formatTime(item.getAlarmTime()));
        // "0" 未读
        helper.setGone(R.id.v_alarm_unread, "0".equals(item.getReadStatus()));
    }
}
