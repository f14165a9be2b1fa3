/*
 * Binds collected FileBean records into item_collect_data rows, and a long press on a row opens a
 * popup menu just above it. Edit and upload are offered only for records whose uploaded flag is
 * not "1"; remove is offered for every record. Edit renames the record through CollectRepository
 * and then updates the in-memory item; upload is handed to the ItemActionListener; remove deletes
 * the database row, then the files on disk, then the list item. Each long press replaces the
 * popupWindow field, which getPopupWindow exposes.
 */
package com.torrelix.operation.module.collect.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.library.util.FileUtil;
import com.torrelix.operation.common.entities.FileBean;
import com.torrelix.operation.common.globalconfig.CollectRepository;
import com.torrelix.operation.common.utils.CommonStandDialog;
import com.torrelix.operation.common.util.ResUtils;
import com.torrelix.operations.R;

import java.io.File;

/**
 * @ModuleDescription:  采集数据列表适配器
 */
public class CollectDataAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

  /**
   * Holds only the most recent popup; the dialog handlers dismiss whatever this field holds when
   * they run.
   */
  private PopupWindow popupWindow;
  private Context context;
  /**
   * May be null, in which case upload clicks do nothing.
   */
  private ItemActionListener listener;

  public PopupWindow getPopupWindow() {
    return popupWindow;
  }

  public CollectDataAdapter(Context context) {
    super(R.layout.item_collect_data);
    this.context = context;
  }

  public void setListener(ItemActionListener listener) {
    this.listener = listener;
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, FileBean file) {
    bindItem(baseViewHolder, file);
  }

  protected void bindItem(BaseViewHolder holder, FileBean bean) {
    holder.setText(R.id.name, bean.getName_collect());
    holder.setText(R.id.time_len, bean.getTime_duration());
    holder.setText(R.id.time, bean.getTime_create());
    // Any uploaded value other than "1", null included, counts as not uploaded.
    holder.setVisible(R.id.collect_update, "1".equals(bean.getUploaded()));
    // The upload target text shows only when one is recorded; otherwise a recycled row's old text
    // is cleared.
    holder.setText(R.id.collect_update_info, StringUtils.isEmpty(bean.getOther()) ? "" : "已上传至：" + bean.getOther());
    // Set again on every bind because views are recycled, so the handler always captures the bean
    // now shown; returning false reports the long press as not consumed.
    holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The position is read at long-press time and passed unchanged to the listener on upload.
        showPopupMenu(holder, v, bean, holder.getAdapterPosition());
        return false;
      }
    });
  }

  private void showPopupMenu(final BaseViewHolder holder, View v, final FileBean bean, int position) {
    // Uploaded rows show only remove, so the width halves, for example 154dp to 77dp.
    int width = ResUtils.dp2px(154);
    int height = ResUtils.dp2px(58);
    if ("1".equals(bean.getUploaded())) {
      width = width / 2;
    }
    // The gray highlight marks the row while its popup is open; the dismiss listener restores
    // white.
    holder.getConvertView().setBackgroundColor(context.getResources().getColor(R.color.gray_4c333333));
    popupWindow = new PopupWindow(width, height);
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        holder.getConvertView().setBackgroundColor(Color.WHITE);
      }
    });
    View view = LayoutInflater.from(context).inflate(R.layout.popu_edit_data, null);
    View remove = view.findViewById(R.id.remove);
    if (!"1".equals(bean.getUploaded())) {
      view.findViewById(R.id.edit_upload).setVisibility(View.VISIBLE);
      View edit = view.findViewById(R.id.edit);
      View update = view.findViewById(R.id.update);
      edit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          final CommonStandDialog dialog = new CommonStandDialog(context);
          dialog.setTitle("编辑采集数据");
          dialog.setButtonText("取消", "保存");
          dialog.setEditText(bean.getName_collect());
          dialog.show();
          dialog.showSoftInputFromWindow();
          dialog.setListener(new CommonStandDialog.OnDialogListener() {
            @Override
            public void onCancle() {
              dialog.dismiss();
            }

            @Override
            public void onAffirm(String content) {
              // An empty name keeps the dialog and popup open and shows an error.
              if (TextUtils.isEmpty(content)) {
                dialog.setErrText("命名不能为空！");
              } else {
                // The item and row change only if the repository reports success; the popup and
                // dialog close either way. The adapter position is read at confirm time, so a row
                // that has moved since the long press still maps to its own item.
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
      update.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onItemAction(bean, position);
          }
        }
      });
    } else {
      view.findViewById(R.id.edit_upload).setVisibility(View.GONE);
    }
    remove.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final CommonStandDialog dialog = new CommonStandDialog(context);
        dialog.setTitle("删除数据后将不可恢复，确定删除？");
        dialog.setButtonTextColor(Color.WHITE, 0xFFFF5227);
        dialog.setButtonText("取消", "删除");
        dialog.show();
        dialog.setEditTextVisible(View.GONE);
        dialog.setListener(new CommonStandDialog.OnDialogListener() {
          @Override
          public void onCancle() {
            dialog.dismiss();
          }

          @Override
          public void onAffirm(String content) {
            // Files are deleted and the item leaves the list only if the database row was deleted.
            if (CollectRepository.getInstance().delete(bean.getId())) {
              // Runs only after the database row is gone, so a failed database delete leaves the
              // files in place.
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
    popupWindow.setContentView(view);
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    // The x offset centers the popup on the screen when the row starts at the left edge, for
    // example (1080 - 462) / 2 = 309px; the y offset moves it from below the row to just above it.
    popupWindow.showAsDropDown(v, ResUtils.getDisplayMetrics().widthPixels / 2 - width / 2, -v.getHeight() - height);
  }

  /**
   * Receives upload requests for records not yet uploaded.
   */
  public interface ItemActionListener {
    void onItemAction(FileBean bean, int position);
  }
}
