/*
 * Lists drop-down choices with a single selection in item_default_drop_down rows: the row at
 * selectedIndex gets the selected text colour and a visible check icon, while the others get the
 * unselected colour and a hidden icon, all on a white background. setSelectedIndex moves the
 * highlight, and setData swaps the list. Both refresh the list.
 */
package com.torrelix.operation.module.warningInfo.view.adapter;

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

public class WTimeFilterDownAdapter extends BaseAdapter {

    private Context context;
    private List<?> data;
    /**
     * Starts on the first row; -1 makes bindHolder leave the row styling untouched.
     */
    private int selectedIndex = 0;

    public WTimeFilterDownAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }
    public void setData(List<?> data) {
        // selectedIndex is kept across a new list, so the same position is highlighted; index 3
        // with a new list of 2 items highlights no row.
        this.data = data;
    notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null or empty data gives 0 rows, so getView and getItem are not asked for rows of a null
        // list.
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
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
            view = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        bindHolder(i, holder);
        return view;
    }

    private void bindHolder(int i, ViewHolder holder) {
        holder.mText.setText(data.get(i).toString());
        // With -1 neither branch runs, so a reused row keeps its last styling; otherwise every
        // field is set in both branches, because rows are reused.
        if (selectedIndex != -1) {
            if (selectedIndex == i) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                holder.mText.setBackgroundResource(R.color.white);
                holder.mImageView.setVisibility(View.VISIBLE);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.mText.setBackgroundResource(R.color.white);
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
