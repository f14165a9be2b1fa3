/*
 * Binds an announcement row into a layout chosen by the caller. That layout must contain the four
 * ids used below.
 */
package com.torrelix.message.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.base.utils.DateUtils;
import com.torrelix.message.R;
import com.torrelix.message.bean.AnnounceListData;

/**
 * 公告列表：类型、内容、时间，未读的显示红点
 */
public class AnnounceListAdapter extends BaseQuickAdapter<AnnounceListData, BaseViewHolder> {

    public AnnounceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnounceListData item) {
        helper.setText(R.id.tv_announce_type, item.getTypeName())
                .setText(R.id.tv_announce_content, item.getAnnounceContent())
                .setText(R.id.tv_announce_time, item.getAnnounceTime() == null ? "" : DateUtils.formatTime(item.getAnnounceTime()));
        // "0" 未读
        helper.setGone(R.id.v_announce_unread, "0".equals(item.getReadStatus()));
    }
}
