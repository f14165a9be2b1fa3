/*
 * Binds each DataListBean into one row of item_data_list_layout, turning null text into empty
 * strings and mapping the state and time fields to display text.
 */
package com.torrelix.operation.module.supplementarydata.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.operation.R;
import com.torrelix.operation.common.entities.SupplyDataListInfo;
import com.torrelix.operation.common.util.DateUtils;

/**
 * 补充数据列表适配器。点击 ll_data_item 交给条目子控件点击监听。
 */
public class DataFragmentAdapter extends BaseQuickAdapter<SupplyDataListInfo.DataListBean, BaseViewHolder> {

    public DataFragmentAdapter() {
        super(R.layout.item_data_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyDataListInfo.DataListBean item) {
        // Registering ll_data_item here sends its taps to the adapter's child-click listener along
        // with the row position.
        helper.addOnClickListener(R.id.ll_data_item);
        //未读显示红点
        helper.setVisible(R.id.tv_isRead, !item.isRead());
        // Every text field is set on each bind, so a recycled row always shows the current item
        // and none of the previous one.
        helper.setText(R.id.tv_data_title, item.getTypeVal() != null ? item.getTypeVal() : "");
        helper.setText(R.id.tv_data_content, item.getAlarmContent() != null ? item.getAlarmContent() : "");
        helper.setText(R.id.tv_data_station, item.getStationName() != null ? item.getStationName() : "");
        helper.setText(R.id.tv_data_device, item.getDeviceTypeName() != null ? item.getDeviceTypeName() : "");
        //补录状态：1 已补录，其余待补录
        helper.setText(R.id.tv_data_state, "1".equals(item.getState()) ? "已补录" : "待补录");
        // A null or empty time leaves the field blank and is never passed to
        // DateUtils.formatRelativeDate.
        helper.setText(R.id.tv_data_time, item.getTime() != null && !item.getTime().isEmpty()
                ? DateUtils.formatRelativeDate(item.getTime()) : "");
    }
}
