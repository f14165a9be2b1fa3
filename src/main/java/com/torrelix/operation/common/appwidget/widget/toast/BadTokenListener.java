package com.torrelix.operation.common.appwidget.widget.toast;

import android.support.annotation.NonNull;
import android.widget.Toast;

/**
 * Callback for a toast whose show failed with a bad window token.
 */
public interface BadTokenListener {
        /**
         * Called when Toast catches a bad token exception
         *
         * @param toast - original toast
         */
        void onBadTokenCaught(@NonNull Toast toast);
    }
