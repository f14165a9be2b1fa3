/*
 * Binds alarm history records to rows of the activity_warning_detail_item layout: convert hands
 * each item to bindDetail, which registers the row root as a clickable child and fills the
 * description and first-time text views.
 */
package com.torrelix.operation.module.warningInfo.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.operation.R;
import com.torrelix.operation.common.entities.warninginfo.WarningDetailResObj;

/**
 * 告警详情查询适配器
 */
public class WarningDetailQueryAdapter extends BaseQuickAdapter<WarningDetailResObj.AlarmHisRecordsBean, BaseViewHolder> {

    public WarningDetailQueryAdapter() {
        super(R.layout.activity_warning_detail_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, WarningDetailResObj.AlarmHisRecordsBean item) {
        // bindDetail is protected, so a subclass can override it to change how a row is filled.
        bindDetail(helper, item);
    }

    /**
     * 绑定告警
     */
    protected void bindDetail(BaseViewHolder helper, WarningDetailResObj.AlarmHisRecordsBean item) {
        // Taps on ll_root_item reach the adapter's item-child click listener with the row
        // position. The listener is registered again on every bind.
        helper.addOnClickListener(R.id.ll_root_item);

        // A null content or time sets an empty string, so a recycled row does not keep the previous
        // item's description or time.
        if(item.getContent() !=null){
            helper.setText(R.id.tv_question_describe, item.getContent());
        }else{
            helper.setText(R.id.tv_question_describe, "");
        }
        if(item.getFirstTime()!=null){
            helper.setText(R.id.tv_first_publish_time, item.getFirstTime());
        }else{
            helper.setText(R.id.tv_first_publish_time, "");
        }
    }
}
