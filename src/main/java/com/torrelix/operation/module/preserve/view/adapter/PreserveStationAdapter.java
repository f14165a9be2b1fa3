/*
 * Drop-down list of arbitrary items, each shown through toString(), with one highlighted row.
 * selectedPosition picks the row drawn in the selected colour with its check icon visible, and the
 * other rows get the unselected colour and a hidden icon. Setting a new list resets the highlight
 * to the first row.
 */
package com.torrelix.operation.module.preserve.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrelix.operation.R;

import java.util.List;

/**
 * 描述：维护电站列表适配器
 */
public class PreserveStationAdapter extends BaseAdapter {

    private Context context;

    private List<?> items;

    /**
     * Defaults to the first row; -1 skips the highlight step in bindHolder, leaving colour and
     * icon as the reused view last had them.
     */
    private int selectedPosition = 0;

    public PreserveStationAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setItems(List<?> items) {
        this.items = items;
        // A position from the old list may not exist in the new one, so the highlight returns to
        // 0.
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        bindHolder(i, holder);

        return view;
    }

    private void bindHolder(int i, ViewHolder holder) {
        // An item type without its own toString shows Java's default class-and-hash text.
        holder.mText.setText(items.get(i).toString());

        if (selectedPosition != -1) {
            if (selectedPosition == i) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                holder.mImageView.setVisibility(View.VISIBLE);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                // INVISIBLE keeps the icon's space, so the text stays aligned whether or not its
                // row is selected.
                holder.mImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    static class ViewHolder {

        @BindView(R.id.text)
        TextView mText;

        @BindView(R.id.iv_select)
        ImageView mImageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
