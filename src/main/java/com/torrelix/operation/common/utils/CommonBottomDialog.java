/*
 * Base for dialogs pinned to the bottom of the screen, spanning its full width and sized to their
 * content, all in the MyDialog style. The cancel flags are stored at construction and applied in
 * onCreate. setLayoutView is called there as well, so a subclass builds its views when the dialog
 * is first created, not in its constructor. Window sizing follows setContentView.
 */
package com.torrelix.operation.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torrelix.operations.R;

public abstract class CommonBottomDialog extends Dialog {

    private Context context;

    private boolean iscancelable;

    private boolean cancelOnTouchOutside;

    public CommonBottomDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.iscancelable = cancelable;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置内容区域
        setContentView(setLayoutView());
        //点击外部不可消失
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        // 设置窗体显示在底部
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lParams = dialogWindow.getAttributes();
        // 设置窗体宽度为屏幕宽度
        lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗体高度为自适应
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width and height changes take effect only once lParams is written back to the
        // window.
        dialogWindow.setAttributes(lParams);
    }

    /**
     * Called once from onCreate and must return the full content view.
     */
    public abstract View setLayoutView();
}
