/*
 * Shows filter values as rows of text, sizing each name by its length, and tracks which rows are
 * selected. A Boolean list parallel to items records the selection; position 0 is exclusive,
 * selected alone after construction, initSelection, resetSelection or setItems, and cleared once
 * another row is picked. Click listeners edit that list and call notifyDataSetChanged so getView
 * repaints each row's selected state, and getSelectedPositions reports the chosen indexes.
 */
package com.torrelix.operation.module.supplementarydata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrelix.operation.common.entities.FilterInfo;
import com.torrelix.operation.common.util.ListUtils;
import com.torrelix.operations.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseAdapter {
    private int selectedIndex = 0;
    private Context context;
    /**
     * Typed as a wildcard list, yet getView casts each element to
     * FilterInfo.FilterInfosBean.ValueBean, so only such elements may be passed.
     */
    private List<?> items;
    /**
     * One flag per item in the same order; getView reads it by position, so its size has to match
     * items.
     */
    private List<Boolean> selections = new ArrayList<>();

    public FilterAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            if (i == 0)
                selections.add(true);
            else
                selections.add(false);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_constellation_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        String metaName = ((FilterInfo.FilterInfosBean.ValueBean) items.get(position)).getMetaName();
        // Longer names get smaller text: 5 to 11 characters use size 12, 12 or more use size 10,
        // so a 12-character name gets 10; 4 or fewer get the layout's size 13 back.
        if (metaName.length() > 4) {
            if (metaName.length() > 11) {
                holder.mText.setTextSize(10);
                holder.mText.setText(metaName);
            } else {
                holder.mText.setTextSize(12);
                holder.mText.setText(metaName);
            }

        } else {
            holder.mText.setTextSize(13);
            holder.mText.setText(metaName);
        }
        if (ListUtils.isNotEmpty(selections)) {
            if (selections.get(position)) {
                holder.mText.setSelected(true);
            } else {
                holder.mText.setSelected(false);
            }
        }
        // A fresh listener is attached on every bind so it captures the position the recycled view
        // now shows.
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping position 0 drops every other choice and selects 0 alone.
                if (position == 0) {
                    resetSelection();
                } else {
                    if (v.isSelected()) {
                        // Keeps at least one row selected: for [false, true, false] tapping 1
                        // counts 1 selected and changes nothing.
                        if (countSelected() > 1) {
                            v.setSelected(false);
                            selections.set(position, false);
                            notifyDataSetChanged();
                        }
                    } else {
                        v.setSelected(true);
                        // Choosing another row clears position 0, so tapping 2 turns [true, false,
                        // false] into [false, false, true].
                        selections.set(0, false);
                        selections.set(position, true);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * @return 选中项的位置
     */
    public List<Integer> getSelectedPositions() {
        // Indexes are added in ascending order; [true, false, true] gives [0, 2].
        List<Integer> selectedPoss = new ArrayList<>();
        for (int i = 0; i < selections.size(); i++) {
            if (selections.get(i))
                selectedPoss.add(i);
        }
        return selectedPoss;
    }

    public void resetSelection() {
        initSelection();
        notifyDataSetChanged();
    }

    private int countSelected() {
        int count = 0;
        for (Boolean selected : selections) {
            count = selected ? count + 1 : count;
        }
        return count;
    }

    /**
     * Rebuilds the flags for the current items without repainting; resetSelection adds the
     * notifyDataSetChanged call.
     */
    public void initSelection() {
        selections.clear();
        if (!items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (i == 0)
                    selections.add(true);
                else
                    selections.add(false);
            }
        }
    }

    public void setItems(List<FilterInfo.FilterInfosBean.ValueBean> items) {
        this.items = items;
        // Swaps the list and rebuilds its flags but, unlike resetSelection, does not notify the
        // adapter itself.
        initSelection();
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
