/*
 * Dialog built from the quit layout, whose one button forwards its click to an OnKnowListener set
 * by the caller.
 */
package com.torrelix.operation.common.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torrelix.operation.R;

public class QuitDialog2 extends BaseContainerDialog {
    private Context context;
    private OnKnowListener onKnowListener;

    public QuitDialog2(@NonNull Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    @Override
    public View createContentView() {
        View v = View.inflate(getContext(), R.layout.item_dialog_quite, null);

        TextView tvMeKnow = (TextView) v.findViewById(R.id.tv_me_know);

        // onKnowListener is read at click time, so it may be set after the view is built but must
        // be set before the button is clicked.
        tvMeKnow.setOnClickListener(v2 -> onKnowListener.onKnow());
        return v;
    }

    public interface OnKnowListener {
        void onKnow();
    }

    public void setOnKnowListener(OnKnowListener onKnowListener) {
        this.onKnowListener = onKnowListener;
    }

}
