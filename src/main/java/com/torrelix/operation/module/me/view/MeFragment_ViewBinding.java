/*
 * Binds MeFragment's four views and routes clicks on three entries to its onClick, then undoes all
 * of it in unbind. Each clickable view is kept in a field because unbind must remove its listener
 * after the target's fields are cleared.
 */
package com.torrelix.operation.module.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.operation.R;
import com.torrelix.base.customview.CircleImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  private View inviteLocationView;
  private View setLocationView;
  private View quitLoginView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, with the quoted field
    // name in the message.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    target.userCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_user_company, "field 'userCompanyTv'", TextView.class);
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'userHeadIv'", CircleImageView.class);
    target.tv_user_tage = Utils.findRequiredViewAsType(source, R.id.tv_user_tage, "field 'tv_user_tage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvw_invite_location, "method 'onClick'");
    inviteLocationView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread post, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onClick tells the three entries apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvw_set_location, "method 'onClick'");
    setLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit_login, "method 'onClick'");
    quitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameTv = null;
    target.userCompanyTv = null;
    target.userHeadIv = null;
    target.tv_user_tage = null;

    // Removing the listeners drops the views' hold on the anonymous classes, which reference the
    // fragment.
    inviteLocationView.setOnClickListener(null);
    inviteLocationView = null;
    setLocationView.setOnClickListener(null);
    setLocationView = null;
    quitLoginView.setOnClickListener(null);
    quitLoginView = null;

    this.target = null;
  }
}
