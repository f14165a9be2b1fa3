/*
 * Lists stations and marks the one whose id matches selectedStationId with a visible indicator and
 * a distinct text color. All other rows get the default color and a hidden indicator.
 */
package com.torrelix.photovoltaic.equipment.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.bean.Station;

import java.util.List;

public class EasyAdapter extends BaseQuickAdapter<Station, BaseViewHolder> {

    private String selectedStationId;


    /**
     * Only stores the id; rows already on screen keep their old marking until the adapter rebinds
     * them.
     */
    public void setSelectedStationId(String selectedStationId) {
        this.selectedStationId = selectedStationId;
    }

    public EasyAdapter(@Nullable List data) {
        super(R.layout.item_notice_dialog, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Station item) {
        bindStation(helper, item);
    }

    protected void bindStation(BaseViewHolder helper, Station item) {
        // With a null selectedStationId, equals returns false for every row, so nothing is marked.
        // Both branches set color and visibility, because row views are recycled and would
        // otherwise keep an earlier row's marking.
        if (item.getStationId().equals(selectedStationId)) {
            helper.setVisible(R.id.iv_name_item_notice_dialog, true);
            helper.setTextColor(R.id.tv_name_item_notice_dialog, Color.parseColor("#1B82D2"));
        } else {
            helper.setTextColor(R.id.tv_name_item_notice_dialog, Color.parseColor("#333333"));
            helper.setVisible(R.id.iv_name_item_notice_dialog, false);
        }
        helper.setText(R.id.tv_name_item_notice_dialog, item.getStationName());
    }
}
