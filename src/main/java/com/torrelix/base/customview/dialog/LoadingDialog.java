/*
 * Keeps one loading dialog for the whole app in static fields, tied to the activity that created
 * it. show rebuilds the dialog when it is given a different activity. dismiss closes it only while
 * it is showing and its owner is not destroyed.
 */
package com.torrelix.base.customview.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.example.base_lib.R;

/**
 * 加载中对话框：同一时间只有一个，init 为页面准备好，show 显示，dismiss 关闭
 */
public class LoadingDialog {

    private static Dialog dialog;
    private static Activity owner;

    public static void init(Activity activity) {
        // The same activity reuses the existing dialog. A new activity first closes the old
        // dialog.
        if (dialog != null && owner == activity) {
            return;
        }
        dismiss();
        owner = activity;
        dialog = new Dialog(activity, R.style.BaseDialogStyle);
        dialog.setContentView(R.layout.base_dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
    }

    public static void show(Activity activity) {
        init(activity);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing() && !owner.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
