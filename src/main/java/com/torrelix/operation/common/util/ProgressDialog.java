/*
 * Dialog showing the item_dialog_progress layout as its content, supplied through
 * createContentView for the BaseContainerDialog base.
 */
package com.torrelix.operation.common.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrelix.operation.R;

public class ProgressDialog extends BaseContainerDialog {

    private Context context;

    public ProgressDialog(@NonNull Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    @Override
    public View createContentView() {
        // Inflated with no parent, using the dialog's own context.
        return View.inflate(getContext(), R.layout.item_dialog_progress, null);
    }
}
