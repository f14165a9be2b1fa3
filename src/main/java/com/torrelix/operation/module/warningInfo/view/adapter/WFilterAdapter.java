/*
 * Lists filter labels with multiple selection, where position 0 acts as the "all" item.
 * selectedFlags runs parallel to data; the constructor and initFlags build it the same way, with
 * only index 0 selected. Tapping position 0 returns to that state, tapping another item selects it
 * and deselects position 0, and tapping a selected item deselects it unless it is the only one
 * selected. Callers read the choice through getSelectedFlags.
 */
package com.torrelix.operation.module.warningInfo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrelix.operation.R;

import java.util.ArrayList;
import java.util.List;

public class WFilterAdapter extends BaseAdapter {
    private Context context;
    private List<?> data;
    /**
     * One flag per data item, in the same order; index 0 is the "all" item.
     */
    private List<Boolean> selectedFlags = new ArrayList<>();

    public WFilterAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
        // Builds the same flags as initFlags: [true, false, false] for three items.
        for (int i = 0; i < this.data.size(); i++) {
            if (i == 0) {
                selectedFlags.add(true);
            } else {
                selectedFlags.add(false);
            }
        }
    }

    public void setData(List<?> data) {
        this.data = data;
        // Rebuilding the flags keeps them as long as the new list; otherwise getView could read a
        // flag past the end.
        initFlags();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.data.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_constellation_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        // toString lets any element type serve as a label.
        String item = this.data.get(position).toString();
        // Labels over 11 characters use text size 10, and 5 to 11 characters use size 12. Labels
        // of 4 or fewer characters get the layout's size 13 back.
        if (item.length() > 4) {
            if (item.length() > 11) {
                viewHolder.mText.setTextSize(10);
                viewHolder.mText.setText(item);
            } else {
                viewHolder.mText.setTextSize(12);
                viewHolder.mText.setText(item);
            }
        } else {
            viewHolder.mText.setTextSize(13);
            viewHolder.mText.setText(item);
        }
        if (selectedFlags.size() > 0) {
            if (selectedFlags.get(position)) {
                viewHolder.mText.setSelected(true);
            } else {
                viewHolder.mText.setSelected(false);
            }
        }


        // A new listener is set on each bind, so a reused view acts for its current position.
        viewHolder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    /**如果点击“全部”项，则设置为全选*/
                    resetSelection();
                    return;
                }
                /**点击其他项时”全部“项为未选，设置其他项为按则相反*/
                if (v.isSelected()) {
                    /**至少一项是选中的*/
                    if (countSelected() > 1) {
                        v.setSelected(false);
                        selectedFlags.set(position, false);
                        notifyDataSetChanged();
                    }
                } else {
                    v.setSelected(true);
                    // Selecting any other item clears index 0: [true, false, false] becomes
                    // [false, false, true] when item 2 is tapped.
                    selectedFlags.set(0, false);
                    selectedFlags.set(position, true);
                    notifyDataSetChanged();
                }
            }
        });

        return view;
    }

    public List<Boolean> getSelectedFlags() {
        // Returns the adapter's own list, so later taps change what a caller holds.
        return selectedFlags;
    }

    public void resetSelection() {
        initFlags();
        notifyDataSetChanged();
    }

    private int countSelected() {
        int i = 0;
        for (Boolean selected : selectedFlags) {
            if (selected) {
                i++;
            }
        }
        return i;
    }

    public void initFlags() {
        this.selectedFlags.clear();
        // Empty data leaves no flags at all.
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    selectedFlags.add(true);
                } else {
                    selectedFlags.add(false);
                }
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
