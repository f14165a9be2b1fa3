/*
 * Feeds a grid of local image files: each cell loads its File with Glide, hands the File to
 * ItemClickListener on tap, and hands its position to DeleteListener when the delete icon is
 * tapped. The list is shared with the caller, so any removal done in a delete handler shows up
 * only after notifyDataSetChanged is called.
 */
package com.torrelix.operation.module.supplementarydata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrelix.operation.R;

import java.io.File;
import java.util.List;

/**
 * 补录图片九宫格：每张图可点击查看，右上角可删除。
 */
public class DataPicAdapter extends BaseAdapter {

    public interface DeleteListener {
        void onDelete(int position);
    }

    public interface ItemClickListener {
        void onItemClick(File path);
    }

    private Context context;
    private List<File> pics;
    private DeleteListener deleteListener;
    private ItemClickListener itemClickListener;

    public DataPicAdapter(Context context, List<File> pics) {
        this.context = context;
        this.pics = pics;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid; getItem and getView index the list directly and rely on
        // positions staying below getCount.
        return pics != null ? pics.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return pics.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids shift when earlier items are removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Convert views are reused, so the image and both listeners are set again on every call to
        // match this position and file.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_data_pic, viewGroup, false);
        }
        ImageView picIv = view.findViewById(R.id.iv_data_pic);
        ImageView deleteIv = view.findViewById(R.id.iv_data_pic_delete);
        final File file = pics.get(i);
        // Glide clears any earlier request on the same ImageView, so a reused cell does not show
        // the previous cell's image once this load lands.
        Glide.with(context).load(file).into(picIv);
        // The listener field is read when tapped, not at bind time, so setting a listener after
        // the grid is shown still takes effect.
        picIv.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(file);
            }
        });
        deleteIv.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDelete(i);
            }
        });
        return view;
    }
}
