/*
 * Bottom dialog whose confirm and cancel texts report to a QuitDialogListener; back and outside
 * touch both cancel it. The view is built in onCreate through BaseDialog, so titleView is null
 * until the dialog has been created or shown. Every click path calls the listener unchecked, so
 * setListener must come first.
 */
package com.torrelix.operation.common.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torrelix.operation.R;

public class QuitDialog extends BaseDialog {

    private QuitDialogListener listener;
    private Context context;
    private TextView titleView;

    public QuitDialog(Context context) {
        super(context, true, true);
        this.context=context;
    }


    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.item_quit_dialog, null);
        titleView=(TextView) view.findViewById(R.id.tv_quit_title);
        TextView quitTrue = (TextView) view.findViewById(R.id.tv_quit_true);
        TextView quitCancel = (TextView) view.findViewById(R.id.tv_quit_cancel);
        // Taps on the root view, or on children without their own click listener such as the
        // title, also report cancel.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });

        quitTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });

        quitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        return view;
    }
    /**
     * Returns the title view once createContentView has run, and null before that.
     */
    public TextView getTitleView() {
        if (titleView != null) {
            return titleView;
        }
        return null;
    }

    public void setListener(QuitDialogListener listener) {
        this.listener = listener;
    }

    public interface QuitDialogListener{
        void onConfirm();

        void onCancel();
    }

}
