/*
 * Binds each alarm message of a warning list into an item_warning_list_layout row: an unread
 * marker, a title and a station name cut to fixed lengths, a level badge chosen by level id, the
 * equipment type, a divider and a relative time. convert hands every row to setUpItem, so a
 * subclass can replace or extend the binding.
 */
package com.torrelix.operation.module.warningInfo.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.operation.R;
import com.torrelix.operation.common.util.DateUtils;
import com.torrelix.operation.common.entities.warninginfo.WarningListRespObj;

public class QueryAdapter extends BaseQuickAdapter<WarningListRespObj.AlarmMessagesBean, BaseViewHolder> {

    public QueryAdapter() {
        super(R.layout.item_warning_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningListRespObj.AlarmMessagesBean item) {
        setUpItem(helper, item);
    }

    protected void setUpItem(BaseViewHolder helper, WarningListRespObj.AlarmMessagesBean item) {
        // Registers the row container so the adapter's item-child click listener fires with this
        // view id.
        helper.addOnClickListener(R.id.ll_warning_item);
        //是否显示感叹号
        if ("0".equals(item.getReadStatus())) {
            helper.setVisible(R.id.tv_isWarning, true);
        } else {
            helper.setVisible(R.id.tv_isWarning, false);
        }

        if (item.getContent() != null) {
            // A 20-character content shows its first 14 characters plus "...", 17 in all; 14 or
            // fewer are shown whole.
            if (item.getContent().length() > 14) {//暂定14个字符，标题显示不完的话，截右添加省略号
                helper.setText(R.id.tv_title, item.getContent().substring(0, 14) + "...");
            } else {
                helper.setText(R.id.tv_title, item.getContent());
            }
        } else {
            helper.setText(R.id.tv_title, "");
        }

        //级别
        helper.setVisible(R.id.tv_warning_level, true);
        String levelText = "";
        // Level ids map to labels: "1400" to "3级", "1401" to "2级", "1402" to "1级", each with its
        // own text colour and background; any other id hides the badge.
        if ("1400".equals(item.getLevelId())) {
            levelText = "3级";
            helper.setText(R.id.tv_warning_level, levelText);
            helper.setTextColor(R.id.tv_warning_level, Color.parseColor("#E92C81"));
            helper.setBackgroundRes(R.id.tv_warning_level, R.drawable.shape_warning_level_three_bg);
        } else if ("1401".equals(item.getLevelId())) {
            levelText = "2级";
            helper.setText(R.id.tv_warning_level, levelText);
            helper.setTextColor(R.id.tv_warning_level, Color.parseColor("#FACE15"));
            helper.setBackgroundRes(R.id.tv_warning_level, R.drawable.shape_warning_level_two_bg);
        } else if ("1402".equals(item.getLevelId())) {
            levelText = "1级";
            helper.setText(R.id.tv_warning_level, levelText);
            helper.setTextColor(R.id.tv_warning_level, Color.parseColor("#38B2E8"));
            helper.setBackgroundRes(R.id.tv_warning_level, R.drawable.shape_warning_level_bg);
        } else {
            helper.setVisible(R.id.tv_warning_level, false);
        }
        //地址
        if (item.getStationName() != null) {
            // Station names over 8 characters are cut the same way: a 10-character name shows 8
            // plus "...".
            if (item.getStationName().length() > 8) {
                helper.setText(R.id.tv_warning_address, item.getStationName().substring(0, 8) + "...");
            } else {
                helper.setText(R.id.tv_warning_address, item.getStationName());
            }
        } else {
            helper.setText(R.id.tv_warning_address, "");
        }

        if (item.getEquipmentTypeName() != null) {
            if (!"".equals(item.getEquipmentTypeName())) {
                helper.setText(R.id.tv_warning_longtime, item.getEquipmentTypeName());
            } else {
                helper.setText(R.id.tv_warning_longtime, "");
            }
        } else {
            helper.setText(R.id.tv_warning_longtime, "");
        }
        // The divider shows only when the station name and lastTime are both non-null and
        // non-empty.
        if ((item.getStationName() != null) && !item.getStationName().equals("") &&
                (item.getLastTime() != null) && !item.getLastTime().equals("")) {
            helper.setVisible(R.id.tv_warning_diliver, true);
        } else {
            helper.setVisible(R.id.tv_warning_diliver, false);
        }

        //时间
        if (item.getTime() != null) {
            // Non-empty times are formatted by DateUtils.formatRelativeDate; null or empty ones
            // blank the field.
            if (!item.getTime().isEmpty()) {
                helper.setText(R.id.tv_warning_time, DateUtils.formatRelativeDate(item.getTime()));
            } else {
                helper.setText(R.id.tv_warning_time, "");
            }
        } else {
            helper.setText(R.id.tv_warning_time, "");
        }

    }
}
