/*
 * Dialog that shows a builder-inflated progress layout and runs the frame animation on its image.
 * LoadingDialogBuilder inflates the layout in its constructor, setMessage fills the message text,
 * and build uses the styled private constructor only when setStyle gave an id other than -1. The
 * dialog sets its view and outside-touch behaviour in onCreate, starts the animation on each
 * window focus change and stops it in onStop.
 */
package com.torrelix.operation.common.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrelix.operation.R;

/**
 * 等待对话框
 */

public class LoadingDialog extends Dialog {
    private View contentView;
    private AnimationDrawable loadingAnimation;
    private boolean cancelOnTouchOutside;

    public LoadingDialog(LoadingDialogBuilder builder) {
        // Uses the context's default dialog theme.
        super(builder.context);
        this.contentView = builder.contentView;
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
    }

    private LoadingDialog(LoadingDialogBuilder builder, int styleId) {
        super(builder.context, styleId);
        this.contentView = builder.contentView;
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (contentView != null) {
            ImageView loadingImg = (ImageView) contentView.findViewById(R.id.iv_loading_img);
            // The image's background must be an AnimationDrawable, or this cast throws.
            loadingAnimation = (AnimationDrawable) loadingImg.getBackground();
            // Runs on both gaining and losing focus, so start can be called again while the
            // animation is already running.
            loadingAnimation.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // loadingAnimation is only assigned in onWindowFocusChanged, so it is null if the window
        // never gained focus.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }


    public static final class LoadingDialogBuilder {
        Context context;
        private View contentView;
        /**
         * Stays false: none of the builder's methods assign it.
         */
        private boolean cancelOnTouchOutside;
        /**
         * -1 marks that no style was chosen; build checks for it.
         */
        private int styleId = -1;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
            // Inflated with a null parent, so the XML root's layout parameters are not applied.
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        }

        public LoadingDialogBuilder setStyle(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public LoadingDialogBuilder setMessage(String msg) {
            TextView messageView = (TextView) contentView.findViewById(R.id.tv_loading_msg);
            // A layout without the message view drops the text without error.
            if (messageView != null) {
                messageView.setText(msg);
            }

            return this;
        }

        public LoadingDialog build() {
            return styleId != -1 ?
                    new LoadingDialog(this, styleId)
                    : new LoadingDialog(this);
        }
    }

}
