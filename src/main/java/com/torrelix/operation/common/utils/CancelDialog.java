/*
 * Provides the progress layout as the body that CommonDialog places in its shared container.
 */
package com.torrelix.operation.common.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrelix.operations.R;

public class CancelDialog extends CommonDialog {

    private Context mContext;

    public CancelDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public CancelDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Runs inside CommonDialog's constructor, before mContext is assigned, so it must use
     * getContext().
     */
    @Override
    public View setDialogLayout() {
        return View.inflate(getContext(), R.layout.item_dialog_progress, null);
    }
}
