/*
 * Immutable event object holding a single flag, set only in the constructor, for dialog dismissal.
 */
package com.torrelix.base.bean.event;

public class DialogDismissEvent {
    private boolean isDismiss;

    public DialogDismissEvent(boolean isDismiss) {
        this.isDismiss = isDismiss;
    }


    public boolean isDismiss() {
        return isDismiss;
    }
}
