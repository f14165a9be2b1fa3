/*
 * Shows a titleless dialog pinned to the bottom of the screen at full width, with share, copy-link
 * and cancel actions. Each tap is passed to the OnShareListener that was set last. No button
 * closes the dialog by itself; the listener chooses when to dismiss it.
 */
package com.torrelix.base.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.base_lib.R;

/**
 * 底部分享对话框：分享到微信 / 复制链接 / 取消，点击结果交给 OnShareListener
 */
public class ShareDialog extends Dialog {

    private OnShareListener onShareListener;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        // getWindow may return null. In that case bottom gravity and full width are not applied
        // and the dialog keeps its default placement and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener every button does nothing. The field is read at click time, so
                // a listener set after show still receives the taps.
                if (onShareListener != null) onShareListener.onShare();
            }
        });
        findViewById(R.id.tv_share_copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareListener != null) onShareListener.onCopyLink();
            }
        });
        findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareListener != null) onShareListener.onCancel();
            }
        });
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public interface OnShareListener {
        void onShare();

        void onCopyLink();

        void onCancel();
    }
}
