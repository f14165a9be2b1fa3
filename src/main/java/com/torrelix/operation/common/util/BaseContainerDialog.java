/*
 * Abstract dialog that places the view from createContentView inside the rl_container of a shared
 * layout. The constructor does this, so the subclass method runs before the subclass's own
 * constructor body and field initializers, and any subclass field it reads is still unset.
 */
package com.torrelix.operation.common.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.torrelix.operation.R;

public abstract class BaseContainerDialog extends Dialog {

    private Context context;

    public BaseContainerDialog(@NonNull Context context, int themeId) {
        super(context, themeId);
        this.context = context;
        initContainer();
    }

    private void initContainer() {
        View view = View.inflate(context, R.layout.dialog_common_view, null);
        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.rl_container);
        container.addView(createContentView());
        setContentView(view);
    }

    public abstract View createContentView();
}
