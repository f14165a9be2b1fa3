/*
 * Binds a DataPicShowActivity to its inflated layout through ButterKnife. The constructor looks up
 * the image view and the cancel container and stores them in the activity's fields. It also sends
 * debounced clicks on the cancel container to the activity's no-argument onClick(). unbind()
 * undoes all of this and works only once.
 */
package com.torrelix.operation.module.supplementarydata.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.operation.R;

public class DataPicShowActivity_ViewBinding<T extends DataPicShowActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity field so that unbind() can still detach the listener after the
   * activity's fields have been cleared.
   */
  private View cancelBtnView;

  @UiThread
  public DataPicShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.picShowIv = Utils.findRequiredViewAsType(source, R.id.iv_pic_show, "field 'picShowIv'", ImageView.class);
    cancelBtnView = Utils.findRequiredView(source, R.id.rl_cancel_btn, "field 'cancelBtnRl' and method 'onClick'");
    target.cancelBtnRl = Utils.castView(cancelBtnView, R.id.rl_cancel_btn, "field 'cancelBtnRl'", RelativeLayout.class);
    cancelBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding instance can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picShowIv = null;
    target.cancelBtnRl = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
