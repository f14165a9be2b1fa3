/*
 * Lazily builds one styled LoadingDialog and shows or dismisses it. The dialog, its context and
 * its message are fixed at the first show call; later calls reuse it and ignore their context and
 * msg arguments.
 */
package com.torrelix.operation.common.util;

import android.content.Context;

import com.torrelix.operation.R;

public class ProgressDialogHelper {

    private LoadingDialog dialog;

    /**
     * 显示等待框
     */
    public void show(Context context, String msg) {
        if (dialog == null) {
            dialog = new LoadingDialog.LoadingDialogBuilder(
                    context).setStyle(R.style.ProgressDialogStyle)
                    .setMessage(msg)
                    .build();
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 隐藏等待框
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
