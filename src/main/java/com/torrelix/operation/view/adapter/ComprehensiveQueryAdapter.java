/*
 * Binds each station row of the comprehensive home list: the station name plus three sections for
 * alarms, urgent supplementary data and equipment maintenance. Each section shows unread and total
 * counts, capped through formatCount, and a latest-entry block that becomes visible only when that
 * section's detail object is present. Rows are recycled, so bindItem first hides all three blocks
 * and zeroes every count before filling from the item. Child click listeners on the three section
 * containers let the host route taps by view id.
 */
package com.torrelix.operation.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.base.utils.DateUtils;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.operation.R;
import com.torrelix.operation.bean.ComprehensiveInfo;

public class ComprehensiveQueryAdapter extends BaseQuickAdapter<ComprehensiveInfo.DataBean.ItemsBean, BaseViewHolder> {

    public ComprehensiveQueryAdapter() {
        super(R.layout.item_comprehensive);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComprehensiveInfo.DataBean.ItemsBean item) {
        // BaseQuickAdapter calls convert for every bound row, and all the binding work happens in
        // bindItem.
        bindItem(helper, item);
    }

    /**
     * A section is filled only when its info object is non-null. Otherwise it keeps zero counts
     * and its latest entry stays hidden.
     */
    protected void bindItem(BaseViewHolder helper, final ComprehensiveInfo.DataBean.ItemsBean item) {
        // 复用的行先清掉上一个电站的数量和最新一条
        helper.setGone(R.id.rl_warning, false).setGone(R.id.rl_data, false).setGone(R.id.rl_preserve, false)
                .setText(R.id.tv_warning_unread_count, "0").setText(R.id.tv_warning_all_count, "0")
                .setText(R.id.tv_data_unread_count, "0").setText(R.id.tv_data_all_count, "0")
                .setText(R.id.tv_preserve_unread_count, "0").setText(R.id.tv_preserve_all_count, "0");

        // A null or empty name shows "--" instead of a blank title.
        if (StringUtils.isNotEmpty(item.stationName)) {
            helper.setText(R.id.tv_station_name, item.stationName);
        } else {
            helper.setText(R.id.tv_station_name, "--");
        }

        // 设置告警未读和所有
        if (null != item.alarmInfo) {
            // Counts above 999 are capped; for example, an unRead count of 1234 shows as "999+".
            helper.setText(R.id.tv_warning_unread_count, formatCount(item.alarmInfo.unReadCount));
            helper.setText(R.id.tv_warning_all_count, formatCount(item.alarmInfo.totalCount));
        }

        // 设置告警数据
        if (null != item.alarmInfo) {
            // 有告警
            //告警信息
            if (null != item.alarmInfo.alarmInfoRespVo) {
                helper.setVisible(R.id.rl_warning, true);
                // The badge is shown again on every bind because a recycled row may have hidden
                // it. Level codes 1400, 1401 and 1402 give the labels 3级, 2级 and 1级, each with its
                // own colour and background. Any other code hides the badge.
                helper.setVisible(R.id.tv_warning_level, true);
                //告警级别
                if (1400 == item.alarmInfo.alarmInfoRespVo.alarmLevel) {
                    helper.setText(R.id.tv_warning_level, "3级");
                    helper.setTextColor(R.id.tv_warning_level, Color.parseColor("#FF5227"));
                    helper.setBackgroundRes(R.id.tv_warning_level, R.drawable.shape_warning_level_three_bg);
                } else if (1401 == item.alarmInfo.alarmInfoRespVo.alarmLevel) {
                    helper.setText(R.id.tv_warning_level, "2级");
                    helper.setTextColor(R.id.tv_warning_level, Color.parseColor("#ff9200"));
                    helper.setBackgroundRes(R.id.tv_warning_level, R.drawable.shape_warning_level_two_bg);
                } else if (1402 == item.alarmInfo.alarmInfoRespVo.alarmLevel) {
                    helper.setText(R.id.tv_warning_level, "1级");
                    helper.setTextColor(R.id.tv_warning_level, Color.parseColor("#00AFC3"));
                    helper.setBackgroundRes(R.id.tv_warning_level, R.drawable.shape_warning_level_bg);
                } else {
                    helper.setGone(R.id.tv_warning_level, false);
                }

                //告警时间
                if (null != item.alarmInfo.alarmInfoRespVo.createTime) {
                    if (!"".equals(item.alarmInfo.alarmInfoRespVo.createTime)) {
                        // A null or empty createTime leaves the time blank, so stale text from a
                        // recycled row is cleared. Only a non-empty value is passed to
                        // DateUtils.formatTime.
                        helper.setText(R.id.tv_warning_time, DateUtils.formatTime(
                                item.alarmInfo.alarmInfoRespVo.createTime));
                    } else {
                        helper.setText(R.id.tv_warning_time, "");
                    }

                } else {
                    helper.setText(R.id.tv_warning_time, "");
                }

                // 告警内容
                if (null != item.alarmInfo.alarmInfoRespVo.alarmContent) {
                    if (!"".equals(item.alarmInfo.alarmInfoRespVo.alarmContent)) {
                        // Both a null and an empty alarmContent fall back to the same placeholder
                        // text.
                        helper.setText(R.id.tv_warning_info, item.alarmInfo.alarmInfoRespVo.alarmContent);
                    } else {
                        helper.setText(R.id.tv_warning_info, "暂时没有报警消息");
                    }

                } else {
                    helper.setText(R.id.tv_warning_info, "暂时没有报警消息");
                }

            } else {
                // 没有告警
                helper.setGone(R.id.tv_warning_level, false);
            }
        }

        // 急需数据总数和剩余未补充数
        if (null != item.addDataInfo) {
            // Unlike the alarm section, this block sets its counts and its latest entry inside the
            // same null check.
            helper.setText(R.id.tv_data_all_count, formatCount(item.addDataInfo.totalCount));
            helper.setText(R.id.tv_data_unread_count, formatCount(item.addDataInfo.unReadCount));

            if (null != item.addDataInfo.dataAddVo) {
                helper.setVisible(R.id.rl_data, true);
                // 急需数据截止时间
                if (null != item.addDataInfo.dataAddVo.deadLine) {
                    if (!"".equals(item.addDataInfo.dataAddVo.deadLine)) {
                        // The deadline is shown as the raw string with a "截止" prefix and is not
                        // run through DateUtils.formatTime.
                        helper.setText(R.id.tv_data_time, "截止" + item.addDataInfo.dataAddVo.deadLine);
                    } else {
                        helper.setText(R.id.tv_data_time, "");
                    }
                } else {
                    helper.setText(R.id.tv_data_time, "");
                }

                // 没有急需别隐藏
                helper.setGone(R.id.tv_data_level, false);

                // 急需数据内容
                if (null != item.addDataInfo.dataAddVo.alarmContent) {
                    if (!"".equals(item.addDataInfo.dataAddVo.alarmContent)) {
                        // The badge was hidden just above and is revealed only on this branch. A
                        // non-empty alarmContent shows addDataType as the row text; otherwise the
                        // placeholder appears and the badge stays hidden.
                        helper.setText(R.id.tv_data_info, item.addDataInfo.dataAddVo.addDataType);
                        helper.setGone(R.id.tv_data_level, true);
                    } else {
                        helper.setText(R.id.tv_data_info, "暂时没有紧要数据");
                    }
                } else {
                    helper.setText(R.id.tv_data_info, "暂时没有紧要数据");
                }

            }
        }

        // 设置设备维护未读数和总数
        if (null != item.maintainInfo) {
            // A row whose maintainInfo is null keeps the "0" counts and the hidden block from the
            // reset at the top.
            helper.setText(R.id.tv_preserve_unread_count, formatCount(item.maintainInfo.unReadCount));
            helper.setText(R.id.tv_preserve_all_count, formatCount(item.maintainInfo.totalCount));

            if (null != item.maintainInfo.maintainInfoVo) {
                // The block is revealed only when the detail object exists, although the counts
                // above are filled either way.
                helper.setVisible(R.id.rl_preserve, true);

                // 急需设备维护
                if (null != item.maintainInfo.maintainInfoVo.maintainAdvise) {
                    if (!"".equals(item.maintainInfo.maintainInfoVo.maintainAdvise)) {
                        helper.setText(R.id.tv_preserve_info, item.maintainInfo.maintainInfoVo.maintainAdvise);
                    } else {
                        helper.setText(R.id.tv_preserve_info, "暂时没有设备维护通知");
                    }
                } else {
                    helper.setText(R.id.tv_preserve_info, "暂时没有设备维护通知");
                }
            }

            // 设备维护时间
            if (null != item.maintainInfo.maintainInfoVo && StringUtils.isNotEmpty(item.maintainInfo.maintainInfoVo.createTime)) {
                // The time is written whether or not the block is visible. It is blank when the
                // detail object is missing or createTime is empty.
                helper.setText(R.id.tv_preserve_time, DateUtils.formatTime(item.maintainInfo.maintainInfoVo.createTime));
            } else {
                helper.setText(R.id.tv_preserve_time, "");
            }

        }

        // 事件
        helper.addOnClickListener(R.id.ll_warning);
        // Clicks on these ids are sent to the adapter's OnItemChildClickListener, which the
        // fragment switches on by view id.
        helper.addOnClickListener(R.id.ll_data);
        helper.addOnClickListener(R.id.ll_preserve);
    }

    /**
     * 格式化数量
     * @param count 数量
     * @return 格式化后的字符串
     */
    private String formatCount(int count) {
        // 999 stays "999", while 1000 becomes "999+". Zero and negative values pass through
        // unchanged; for example, -1 gives "-1".
        return count > 999 ? "999+" : String.valueOf(count);
    }
}
