/*
 * Shows a titleless two-button dialog and passes the OK and cancel taps to the OnConfirmListener
 * that was set last. Neither button closes the dialog by itself, so the listener decides whether
 * to dismiss it.
 */
package com.torrelix.base.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.example.base_lib.R;

/**
 * 确认对话框：取消 / 确定 两个按钮，点击结果交给 OnConfirmListener
 */
public class ConfirmDialog extends Dialog {

    private OnConfirmListener onConfirmListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.tv_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing. The field is read at click time, so a
                // listener set after show still receives the taps.
                if (onConfirmListener != null) onConfirmListener.onConfirm();
            }
        });
        findViewById(R.id.tv_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) onConfirmListener.onCancel();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
