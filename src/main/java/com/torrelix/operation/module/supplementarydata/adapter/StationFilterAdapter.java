/*
 * Backs a single-choice station list: each row shows the station name, and the row at
 * selectedPosition gets the selected colour and a visible tick. setSelectedPosition moves the
 * highlight and redraws at once; setStations swaps the data without redrawing, so new rows appear
 * only on the next notifyDataSetChanged, for example the one inside setSelectedPosition.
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
import com.torrelix.operation.common.entities.StationInfo;

import java.util.List;

/**
 * 场站单选下拉列表，选中行变色并显示对勾，默认第0行。
 */
public class StationFilterAdapter extends BaseAdapter {

    private Context context;
    private List<StationInfo.StationInfosBean> stations;
    /**
     * Starts at 0, so the first row is highlighted before any choice; a value outside 0 to
     * count-1, such as -1, highlights no row.
     */
    private int selectedPosition = 0;

    public StationFilterAdapter(Context context, List<StationInfo.StationInfosBean> stations) {
        this.context = context;
        this.stations = stations;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setStations(List<StationInfo.StationInfosBean> stations) {
        this.stations = stations;
    }

    @Override
    public int getCount() {
        return stations != null ? stations.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return stations.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
        }
        TextView text = view.findViewById(R.id.text);
        ImageView select = view.findViewById(R.id.iv_select);
        text.setText(stations.get(i).getStationName());
        boolean selected = selectedPosition == i;
        // Colour and tick are set for every row, unselected ones included, because a convert view
        // may still carry a previous row's selected look.
        text.setTextColor(context.getResources().getColor(selected ? R.color.drop_down_selected : R.color.drop_down_unselected));
        // INVISIBLE rather than GONE keeps the tick's space in the layout whether or not the row
        // is selected.
        select.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
