/*
 * Wraps a PopupWindow whose content view a subclass builds fresh on every show. With an anchor the
 * popup drops below it at the given offsets; with no anchor it sits at the top of the activity's
 * window. Subclasses set anchor and offsets before calling show. Every dismissal, whether through
 * dismiss or by the window itself, posts DialogDismissEvent(true) on the default event bus.
 */
package com.torrelix.base.customview.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torrelix.base.bean.event.DialogDismissEvent;

import org.simple.eventbus.EventBus;

/**
 * 弹窗基类：内容由子类给出，显示在 anchor 下方（没有 anchor 时显示在窗口顶部）。
 * 关闭时发出 DialogDismissEvent(true)。
 */
public abstract class BasePopup {

    protected Activity activity;
    protected PopupWindow popupWindow;
    protected View anchor;
    protected int offsetX;
    protected int offsetY;

    public BasePopup(Activity activity) {
        this.activity = activity;
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new DialogDismissEvent(true));
            }
        });
    }

    /**
     * 弹窗的内容
     */
    protected abstract View createContentView();

    public void show() {
        // Nothing is shown once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // Called on every show, so the content always reflects the subclass's current settings.
        popupWindow.setContentView(createContentView());
        if (anchor != null) {
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        } else {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, offsetX, offsetY);
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    protected void setWindowBackground(int color) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }
}
