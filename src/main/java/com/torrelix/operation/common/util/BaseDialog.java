/*
 * Abstract base for dialogs pinned to the bottom of the screen at full width, themed with
 * R.style.MyDialog. createContentView is called from onCreate rather than the constructor, so
 * subclass fields assigned after super() are already set when it runs.
 */
package com.torrelix.operation.common.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torrelix.operation.R;

public abstract class BaseDialog extends Dialog {

    private Context context;
    private boolean cancelable;
    private boolean cancelOnTouchOutside;

    public BaseDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.cancelable = cancelable;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        // Order matters: setCanceledOnTouchOutside(true) also makes the dialog cancelable, so
        // passing false for cancelable and true for cancelOnTouchOutside still lets back cancel
        // it.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        initWindow();
    }

    public abstract View createContentView();

    private void initWindow() {
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = win.getAttributes();
        // Width fills the screen and height wraps the content, so the view sits as a full-width
        // strip along the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
    }
}
