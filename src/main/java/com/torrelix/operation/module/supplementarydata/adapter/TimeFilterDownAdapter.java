/*
 * Backs a single-choice list of sort options showing each metaName; the selection works as in
 * StationFilterAdapter, but rows come from item_default_drop_down and the text gets a white
 * background. setSelectedPosition redraws at once, while setMetaItems only swaps the list.
 */
package com.torrelix.operation.module.supplementarydata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrelix.operation.R;
import com.torrelix.operation.common.entities.SortInfo;

import java.util.List;

/**
 * 排序单选下拉列表，选中行变色并显示对勾，默认第0行。
 */
public class TimeFilterDownAdapter extends BaseAdapter {

    private Context context;
    private List<SortInfo.MetaInfosBean> metaItems;
    /**
     * Starts at 0, so the first option is highlighted before any choice; a value outside 0 to
     * count-1 highlights no row.
     */
    private int selectedPosition = 0;

    public TimeFilterDownAdapter(Context context, List<SortInfo.MetaInfosBean> metaItems) {
        this.context = context;
        this.metaItems = metaItems;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setMetaItems(List<SortInfo.MetaInfosBean> metaItems) {
        // Does not redraw; the new items appear on the next notifyDataSetChanged, such as the one
        // setSelectedPosition makes.
        this.metaItems = metaItems;
    }

    @Override
    public int getCount() {
        return metaItems != null ? metaItems.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return metaItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
        }
        TextView text = view.findViewById(R.id.text);
        ImageView select = view.findViewById(R.id.iv_select);
        text.setText(metaItems.get(i).getMetaName());
        boolean selected = selectedPosition == i;
        // Colour and tick are set for every row, unselected ones included, because a convert view
        // may still carry a previous row's selected look.
        text.setTextColor(context.getResources().getColor(selected ? R.color.drop_down_selected : R.color.drop_down_unselected));
        // Set on every bind, so the text view's background is always white, whatever the layout
        // gives it.
        text.setBackgroundResource(R.color.white);
        select.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
