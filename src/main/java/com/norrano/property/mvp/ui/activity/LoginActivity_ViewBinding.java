/*
 * Fills LoginActivity's account and password fields from a view tree and routes taps on the login
 * button to its onClick through a debouncing listener; unbind later clears the fields and the
 * listener. The one-argument constructor searches the window's decor view, so it can only find the
 * fields once the activity's layout has been set. Every lookup throws if its id is absent, so the
 * layout must hold all three ids.
 */
package com.norrano.property.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrano.property.R;

/**
 * Binds the account and password fields and sends clicks on the login button to
 * LoginActivity.onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can take the listener off the same button.
   */
  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view holds the whole window, content layout included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    // The text passed here only names the binding in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    loginView = view;
    // A quick second tap is ignored, so one press sends one login request.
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
    LoginActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPsw = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
