/*
 * Wraps subclass content in a shared container layout. Both constructors call initView, which
 * inflates dialog_common_view, gets the child from setDialogLayout, adds it to rl_container and
 * sets the result as the content.
 */
package com.torrelix.operation.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.torrelix.operations.R;

public abstract class CommonDialog extends Dialog {

    private Context mContext;

    public CommonDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CommonDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_common_view, null);
        RelativeLayout containerView = (RelativeLayout) view.findViewById(R.id.rl_container);
        // setDialogLayout runs during the base constructor, so subclass fields are still
        // unassigned when it is called.
        containerView.addView(setDialogLayout());
        setContentView(view);

    }

    public abstract View setDialogLayout();
}
