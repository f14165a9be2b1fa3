/*
 * Lists filter values and lets the user toggle each one. Selection is not kept in the adapter but
 * in the static list FilterCache.cachedStrings of meta codes, which any other code can read.
 * getView draws each row's selected state from that list, a click adds or removes the row's code,
 * and clearSelection empties the list and redraws.
 */
package com.torrelix.operation.module.preserve.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrelix.operation.R;
import com.torrelix.operation.common.util.FilterCache;
import com.torrelix.operation.common.entities.preserve.PreserveFilterResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：维护筛选项适配器
 */
public class PreserveFilterAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount is 0 before setFilterValues; the list passed there is kept by
     * reference, not copied.
     */
    private List<PreserveFilterResponseInfo.FilterInfosBean.ValusBean.ValuesBean> filterValues;

    public PreserveFilterAdapter(Context context) {
        this.context = context;
        filterValues = new ArrayList<>();
    }

    public void setFilterValues(List<PreserveFilterResponseInfo.FilterInfosBean.ValusBean.ValuesBean> filterValues) {
        this.filterValues = filterValues;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return filterValues.size();
    }

    @Override
    public Object getItem(int i) {
        return filterValues.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final PreserveFilterAdapter.ViewHolder holder;
        if (view != null) {
            // A recycled row carries the holder stored in its tag when it was first inflated.
            holder = (PreserveFilterAdapter.ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_preserve_filter_layout, null);
            holder = new PreserveFilterAdapter.ViewHolder(view);
            view.setTag(holder);
        }

        final String metaName = filterValues.get(i).getMetaName();
        final String metaCode = filterValues.get(i).getMetaCode();

        holder.mText.setText(metaName);
        // Reset first, because a recycled view keeps the selected state of the row it showed
        // before.
        holder.mText.setSelected(false);
        // A row is selected when its metaCode equals any cached code; with cache ["A","C"], the
        // rows with codes A and C are marked.
        if (FilterCache.cachedStrings != null && FilterCache.cachedStrings.size() > 0) {
            for (int j = 0; j < FilterCache.cachedStrings.size(); j++) {
                if (metaCode.equals(FilterCache.cachedStrings.get(j))) {
                    holder.mText.setSelected(true);
                    break;
                }
            }
        }
        // Set again on each bind so the listener captures this row's metaCode, not that of the row
        // the recycled view showed earlier.
        holder.mText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (view.isSelected()) {
                                                    if (FilterCache.cachedStrings != null && FilterCache.cachedStrings.size() > 0) {
                                                        for (int j = 0; j < FilterCache.cachedStrings.size(); j++) {
                                                            if (metaCode.equals(FilterCache.cachedStrings.get(j))) {
                                                                // Removes only the first matching entry, then stops.
                                                                FilterCache.cachedStrings.remove(j);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    Log.i("TAG", "onClick: " + FilterCache.cachedStrings.toString());
                                                    view.setSelected(false);
                                                } else {
                                                    // Appended without a duplicate check; the row is
                                                    // unselected here, which at bind time meant no
                                                    // cached code matched.
                                                    FilterCache.cachedStrings.add(metaCode);
                                                    Log.i("TAG", "onClick: " + FilterCache.cachedStrings.toString());
                                                    view.setSelected(true);
                                                }
                                            }
                                        }
        );
        return view;
    }

    //判断是否当前点击项是否在FilterCache中，如果在，则点击选状态取消，从缓存中删除；
    // 如果不在则点击之后被选中，加入缓存


    public void clearSelection() {
        // A new empty list replaces the shared one, so every row redraws unselected.
        FilterCache.cachedStrings = new ArrayList<>();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
