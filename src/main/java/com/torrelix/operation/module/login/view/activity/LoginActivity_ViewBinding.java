/*
 * Binds LoginActivity's views from a source view and wires its click handler, in ButterKnife's
 * Unbinder form. The constructor looks up each required view by id and casts it into the target's
 * field. For the two clear icons and the login button it also keeps the view and sets a
 * DebouncingOnClickListener that calls target.onClick. unbind reverses all of this and may run
 * only once.
 */
package com.torrelix.operation.module.login.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.operation.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept only so unbind can remove their click listeners.
   */
  private View deletePwdInputView;

  private View deleteInputView;

  private View loginButtonView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_delete_pwd_input, "field 'deletePwdInputIv' and method 'onClick'");
    target.deletePwdInputIv = Utils.castView(view, R.id.iv_delete_pwd_input, "field 'deletePwdInputIv'", ImageView.class);
    deletePwdInputView = view;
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
    target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_forget_phone_input, "field 'mPhoneInput'", EditText.class);
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.et_password_input, "field 'mPasswordInput'", EditText.class);
    target.mForgetEye = Utils.findRequiredViewAsType(source, R.id.iv_forget_eye, "field 'mForgetEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    loginButtonView = view;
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
    // A second call finds target already null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deletePwdInputIv = null;
    target.deleteInputIV = null;
    target.mPhoneInput = null;
    target.mPasswordInput = null;
    target.mForgetEye = null;
    target.mLoginBtn = null;

    // Removing the listeners drops their reference to the activity through the captured target.
    deletePwdInputView.setOnClickListener(null);
    deletePwdInputView = null;
    deleteInputView.setOnClickListener(null);
    deleteInputView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    this.target = null;
  }
}
