/*
 * Binds LoginActivity's fields to views in the given source by id and routes taps on the login
 * button and both clear icons to target.onClick. Each tappable view is kept in a private field so
 * unbind can detach its listener. unbind also nulls the activity's fields and can run only once; a
 * second call throws IllegalStateException.
 */
package com.torrelix.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.login.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View deletePwdInputView;

  private View deleteInputView;

  private View loginBtnView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for ButterKnife's error when the id is not
    // found in the source.
    view = Utils.findRequiredView(source, R.id.iv_delete_pwd_input, "field 'deletePwdInputIv' and method 'onClick'");
    target.deletePwdInputIv = Utils.castView(view, R.id.iv_delete_pwd_input, "field 'deletePwdInputIv'", ImageView.class);
    deletePwdInputView = view;
    // A DebouncingOnClickListener forwards the tap to the shared onClick, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_input, "field 'deleteInputIV' and method 'onClick'");
    target.deleteInputIV = Utils.castView(view, R.id.iv_delete_input, "field 'deleteInputIV'", ImageView.class);
    deleteInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views only get their field set; they carry no click binding here, so no view
    // reference is kept for unbind.
    target.phoneInputEt = Utils.findRequiredViewAsType(source, R.id.et_forget_phone_input, "field 'phoneInputEt'", EditText.class);
    target.passwordInputEt = Utils.findRequiredViewAsType(source, R.id.et_password_input, "field 'passwordInputEt'", EditText.class);
    target.forgetEyeIv = Utils.findRequiredViewAsType(source, R.id.iv_forget_eye, "field 'forgetEyeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is checked first, so a second unbind fails before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deletePwdInputIv = null;
    target.deleteInputIV = null;
    target.phoneInputEt = null;
    target.passwordInputEt = null;
    target.forgetEyeIv = null;
    target.loginBtn = null;

    // Listeners are removed from the saved views rather than the activity's fields, which were
    // already nulled above.
    deletePwdInputView.setOnClickListener(null);
    deletePwdInputView = null;
    deleteInputView.setOnClickListener(null);
    deleteInputView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    this.target = null;
  }
}
