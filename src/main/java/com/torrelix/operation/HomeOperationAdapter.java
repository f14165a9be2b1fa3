/*
 * Renders each OperationItem as an item_home_operation grid cell: its label, an icon from its id,
 * and a dark or light-gray label colour for enabled or disabled items.
 */
package com.torrelix.operation;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.operation.bean.OperationItem;

import java.util.List;

public class HomeOperationAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // The adapter is raw-typed, so every list entry must be an OperationItem or this cast
        // throws.
        convertItem(baseViewHolder, (OperationItem) item);
    }

    public HomeOperationAdapter(@Nullable List data) {
        super(R.layout.item_home_operation, data);
    }

    protected void convertItem(BaseViewHolder helper, OperationItem item) {
        if (item.isEnable()) {
            helper.setTextColor(R.id.tv_txt_home_operation, Color.parseColor("#392121"));
        } else {
            helper.setTextColor(R.id.tv_txt_home_operation, Color.parseColor("#D8D8D8"));
        }
        helper.setText(R.id.tv_txt_home_operation, item.getInfo());
        // An id of 0 means no icon and skips the image call.
        if (item.getId() != 0) {
            helper.setImageResource(R.id.iv_img_home_operation, item.getId());
        }
    }
}
