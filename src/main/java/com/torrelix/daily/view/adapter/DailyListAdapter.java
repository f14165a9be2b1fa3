/*
 * Draws the rows of a station list. convert hands each DailyItem to bindItem, which sets the
 * select icon and its colour from the item's selected state and the icon's visibility from
 * editMode. It then shows the station name and the item's paper codes, mapped through PaperUtils.
 */
package com.torrelix.daily.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.daily.R;
import com.torrelix.daily.bean.DailyItem;
import com.torrelix.daily.bean.PaperUtils;

public class DailyListAdapter extends BaseQuickAdapter<DailyItem, BaseViewHolder> {

    private Context context;
    /**
     * Read only during binding: setEditMode does not notify the adapter, so rows already on screen
     * keep the old state until they are bound again.
     */
    private boolean editMode;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DailyItem dailyItem) {
        bindItem(baseViewHolder,dailyItem);
    }

    public DailyListAdapter(Context context) {
        super(R.layout.activity_daily_item);
        this.context = context;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    protected void bindItem(BaseViewHolder holder, final DailyItem element) {

        // Icon text and colour are set in both branches because recycled rows would otherwise keep
        // the previous item's selection look.
        if (element.isSelected()) {
            holder.setText(R.id.if_select_button,R.string.icon_selected);
            holder.setTextColor(R.id.if_select_button,context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.setText(R.id.if_select_button,R.string.icon_unselected);
            holder.setTextColor(R.id.if_select_button,context.getResources().getColor(R.color.gray_CCCCCC));
        }

        // editMode true passes true to setGone for the select button, and false passes false.
        if (editMode) {
            holder.setGone(R.id.if_select_button,true);
        } else {
            holder.setGone(R.id.if_select_button,false);
        }

        holder.setText(R.id.tv_daily_station_name,element.getStationName());

        // Joins each paper code's PaperUtils value with "/". Values "A","B" build "/A/B", shown as
        // "A/B". An empty or missing list shows "", and an unknown code is left out.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; element.getPaperCode() != null && i < element.getPaperCode().size(); i++) {
            String value = PaperUtils.getValue(element.getPaperCode().get(i));
            if (value != null) sb.append("/" + value);
        }

        // drop the leading "/" separator, if any
        holder.setText(R.id.tv_daily_content,sb.length() > 0 ? sb.toString().substring(1, sb.toString().length()) : "");
    }
}
