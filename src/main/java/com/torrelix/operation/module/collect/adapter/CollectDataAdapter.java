/*
 * Binds collected-data records to list rows and, on a long press, offers a small popup to rename
 * or delete the record. convert fills a row's name, duration and creation time and attaches the
 * long-press handler. showPopupMenu highlights the row and shows the popup above it, and each
 * popup button opens a SaveDataDialog. A confirmed rename or delete first goes through
 * CollectRepository, and the adapter changes its in-memory list and notifies the RecyclerView only
 * when that call reports success. The row's highlight is undone only by the popup's dismiss
 * listener.
 */
package com.torrelix.operation.module.collect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.library.util.FileUtil;
import com.torrelix.operation.R;
import com.torrelix.operation.common.entities.FileBean;
import com.torrelix.operation.common.globalconfig.CollectRepository;
import com.torrelix.operation.common.util.ResUtils;
import com.torrelix.operation.common.util.SaveDataDialog;

import java.io.File;

/**
 * 数据采集列表适配器
 */
public class CollectDataAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    /**
     * Used to inflate the popup layout and to build the dialogs, and held for the adapter's
     * lifetime.
     */
    private Context context;

    public CollectDataAdapter(Context context) {
        super(R.layout.item_collect_data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final FileBean bean) {
        holder.setText(R.id.name, bean.getName_collect());
        holder.setText(R.id.time_len, bean.getTime_duration());
        holder.setText(R.id.time, bean.getTime_create());
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 显示编辑/删除弹窗
                showPopupMenu(holder, v, bean);
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });

    }

    /**
     * 显示编辑、删除弹窗
     */
    private void showPopupMenu(final BaseViewHolder holder, View view, final FileBean bean) {
        int popupWidth = ResUtils.dp2px(154);
        int popupHeight = ResUtils.dp2px(58);
        // A semi-transparent gray marks which row the popup belongs to while it is open; the
        // dismiss listener below restores white.
        holder.getConvertView().setBackgroundColor(0x4C333333);
        final PopupWindow popupWindow = new PopupWindow(popupWidth, popupHeight);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                holder.getConvertView().setBackgroundColor(Color.WHITE);
            }
        });
        View contentView = LayoutInflater.from(context).inflate(R.layout.popu_edit_data, null);
        View edit = contentView.findViewById(R.id.edit);
        View remove = contentView.findViewById(R.id.remove);

        // 点击编辑按钮
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SaveDataDialog dialog = new SaveDataDialog(context);
                dialog.setTitle("编辑采集数据");
                dialog.setButtonTexts("取消", "保存");
                dialog.setDefaultContent(bean.getName_collect());
                dialog.show();
                dialog.focusContent();
                dialog.setListener(new SaveDataDialog.SaveDataListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(String content) {
                        // An empty name keeps both the dialog and the popup open and shows an
                        // error inside the dialog.
                        if (TextUtils.isEmpty(content)) {
                            dialog.showError("命名不能为空！");
                        } else {
                            // The row changes only if the repository update succeeds, but the
                            // popup and dialog close either way. The position is read from the
                            // holder at confirm time, so it reflects where the row is now rather
                            // than where it was bound.
                            if (CollectRepository.getInstance().updateName(bean.getId(), content)) {
                                getData().get(holder.getAdapterPosition()).setName_collect(content);
                                notifyItemChanged(holder.getAdapterPosition());
                            }
                            popupWindow.dismiss();
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        // 点击删除按钮
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SaveDataDialog dialog = new SaveDataDialog(context);
                dialog.setTitle("删除数据后将不可恢复，确定删除？");
                // Gives the delete button its own color, set apart from the cancel button.
                dialog.setButtonTextColors(Color.WHITE, 0xFFFF5227);
                dialog.setButtonTexts("取消", "删除");
                dialog.show();
                // Hiding the input turns the same dialog into a plain confirmation, so onConfirm
                // ignores its content argument.
                dialog.setContentVisibility(View.GONE);
                dialog.setListener(new SaveDataDialog.SaveDataListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(String content) {
                        // Files on disk and the row go only after the stored record is deleted.
                        if (CollectRepository.getInstance().delete(bean.getId())) {
                            // Removes the record's directory on disk, then drops the item from the
                            // list and animates its removal.
                            FileUtil.deleteDir(new File(bean.getFile_path()));
                        getData().remove(holder.getAdapterPosition());
                        notifyItemRemoved(holder.getAdapterPosition());
                        }
                        popupWindow.dismiss();
                        dialog.dismiss();
                    }
                });
            }
        });

        popupWindow.setContentView(contentView);
        popupWindow.setTouchable(true);//是否可以点击
        popupWindow.setOutsideTouchable(true);
        // The x offset is half the screen width minus half the popup width, and the y offset lifts
        // the popup by the anchor's height plus its own height. For example, on a 1080px screen
        // with a 462px popup, x is 540 - 231 = 309. For a 200px row and a 174px popup, y is -374,
        // so the popup's bottom meets the row's top.
        popupWindow.showAsDropDown(view, ResUtils.getDisplayMetrics().widthPixels / 2 - popupWidth / 2, -view.getHeight() - popupHeight);
    }
}
