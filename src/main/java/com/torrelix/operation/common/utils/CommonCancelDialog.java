/*
 * Bottom confirmation dialog that the back key or an outside touch can cancel. Its layout is
 * inflated in onCreate through setLayoutView. A tap on the confirm button calls onTrue, while a
 * tap on the cancel button or on any bare part of the root view calls onCancel. Neither handler
 * dismisses the dialog, so the listener decides that. setOnDialogListener has to be called before
 * the user can tap, because every click goes straight to mOnDialogListener.
 */
package com.torrelix.operation.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torrelix.operations.R;

public class CommonCancelDialog extends CommonBottomDialog {

    private Context mContext;
    private OnQuitDialogListener mOnDialogListener;
    private TextView quitTitleBtn;

    public CommonCancelDialog(Context context) {
        super(context, true, true);
        this.mContext = context;
    }

    @Override
    public View setLayoutView() {
        View trueView = View.inflate(mContext, R.layout.item_quit_dialog, null);
        quitTitleBtn = trueView.findViewById(R.id.tv_quit_title);
        TextView quitBtn = trueView.findViewById(R.id.tv_quit_true);
        TextView cancelBtn = trueView.findViewById(R.id.tv_quit_cancel);
        // The buttons have their own listeners and take their own taps, so this fires only for
        // taps elsewhere on the root view.
        trueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogListener.onCancel();
            }
        });
        quitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogListener.onTrue();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogListener.onCancel();
            }
        });
        return trueView;
    }

    /**
     * Returns null until setLayoutView has run, which happens in onCreate, so fetch the title
     * after the dialog has been shown.
     */
    public TextView getTitleText() {
        if(quitTitleBtn!=null){
            return quitTitleBtn;
        }
        return null;
    }

    public void setOnDialogListener(OnQuitDialogListener onDialogListener) {
        mOnDialogListener = onDialogListener;
    }

    public interface OnQuitDialogListener {
        void onTrue();

        void onCancel();
    }
}
