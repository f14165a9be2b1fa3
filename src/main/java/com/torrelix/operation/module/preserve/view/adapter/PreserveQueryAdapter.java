/*
 * Binds maintenance messages into list rows. BaseQuickAdapter calls convert for each item, and
 * convert hands off to fillItem. fillItem shows an unread marker, a truncated description and
 * station name, the create time through DateUtils, the equipment name and the advice. Null fields
 * become empty text so a reused row shows nothing stale.
 */
package com.torrelix.operation.module.preserve.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.operation.R;
import com.torrelix.operation.common.util.DateUtils;
import com.torrelix.operation.common.entities.preserve.PreserveListRespObj;

/**
 * 描述：维护列表适配器
 */
public class PreserveQueryAdapter extends BaseQuickAdapter<PreserveListRespObj.MaintainMessagesBean, BaseViewHolder> {

    public PreserveQueryAdapter() {
        super(R.layout.item_preserve_list_layout);
    }

    protected void fillItem(BaseViewHolder helper, PreserveListRespObj.MaintainMessagesBean item) {
        // Clicks on ll_item go to the adapter's child-click listener, set by whoever owns the
        // adapter.
        helper.addOnClickListener(R.id.ll_item);
        // 阅读状态
        if ("0".equals(item.getReadStatus())) {
            // Only the string "0" counts as unread; null or any other status hides the marker.
            helper.setVisible(R.id.tv_isRead, true);
        } else {
            helper.setVisible(R.id.tv_isRead, false);
        }

        // 最多显示14个字
        if (item.getRiskDescription() != null) {
            if(item.getRiskDescription().length() > 14) {
                // A 20-character description shows its first 14 characters plus "...", 17 in all;
                // one of exactly 14 is shown unchanged.
                helper.setText(R.id.tv_title, item.getRiskDescription().substring(0, 14) + "...");
            }else {
                helper.setText(R.id.tv_title, item.getRiskDescription());
            }

        } else {
            helper.setText(R.id.tv_title, "");
        }

        // 时间
        if (item.getCreateTime() != null && !item.getCreateTime().isEmpty()) {
            helper.setText(R.id.tv_time, DateUtils.formatRelativeDate(item.getCreateTime()));
        } else {
            helper.setText(R.id.tv_time, "");
        }

        helper.setVisible(R.id.tv_preserve_diliver, true);

        // 电站 最多显示8个汉字
        if (item.getStationName() != null) {
            if(item.getStationName().length() > 8) {
                // Same rule with a limit of 8: a 10-character name shows 8 characters plus "...".
                helper.setText(R.id.tv_address, item.getStationName().substring(0, 8) + "...");
            }else {
                helper.setText(R.id.tv_address, item.getStationName());
            }
        } else {
            helper.setText(R.id.tv_address, "");
        }

        // 设备名称
        if (item.getEquipmentName() != null && !"".equals(item.getEquipmentName())) {
            helper.setText(R.id.tv_deviceType, item.getEquipmentName());
        } else {
            helper.setText(R.id.tv_deviceType, "");
        }
        // Set without a null check, unlike the fields above.
        helper.setText(R.id.tv_suggest, item.getMaintainAdvise());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PreserveListRespObj.MaintainMessagesBean maintainMessagesBean) {
        fillItem(baseViewHolder, maintainMessagesBean);
    }
}
