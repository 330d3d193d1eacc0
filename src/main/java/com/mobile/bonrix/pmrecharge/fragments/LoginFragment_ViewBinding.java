/*
 * Wires a LoginFragment to its inflated login layout. The constructor looks up each view by id and
 * stores it in the fragment's field. Five of those views get a listener that calls the fragment's
 * single onClick(View): the remember checkbox, the login button, the forgot link, the demo button
 * and the notification button. unbind() reverses this by nulling the fragment's fields and
 * detaching the listeners, and it may run only once per binding. The constructor must run on the
 * UI thread after the layout exists, so that every lookup can find its view.
 */
package com.mobile.bonrix.pmrecharge.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.bonrix.pmrecharge.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private LoginFragment target;

  /**
   * This and the other View fields below keep the clickable views only so that unbind can remove
   * their listeners after the fragment's own fields are nulled.
   */
  private View checkboxRememberView;

  private View loginBtnView;

  private View loginForgetView;

  private View tvDemoView;

  private View ibNotificationView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field and method, so a failed required lookup
    // can report which binding broke; Butter Knife's required finders fail rather than return null
    // when the id is absent.
    View view;
    target.loginImg = Utils.findRequiredViewAsType(source, R.id.login_img, "field 'loginImg'", ImageView.class);
    target.loginEmail = Utils.findRequiredViewAsType(source, R.id.login_Email, "field 'loginEmail'", TextInputEditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", TextInputLayout.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_Password, "field 'loginPassword'", TextInputEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", TextInputLayout.class);
    // A view that also gets a listener is found as a plain View first and cast afterwards, so the
    // same reference can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.checkbox_remember, "field 'checkboxRemember' and method 'onClick'");
    target.checkboxRemember = Utils.castView(view, R.id.checkbox_remember, "field 'checkboxRemember'", CheckBox.class);
    checkboxRememberView = view;
    // Every listener forwards to target.onClick, so the fragment must tell the five views apart by
    // the view it receives (for example by its id); the debouncing base collapses rapid repeated
    // taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Login_btn, "field 'LoginBtn' and method 'onClick'");
    target.LoginBtn = Utils.castView(view, R.id.Login_btn, "field 'LoginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onClick'");
    target.loginForget = Utils.castView(view, R.id.login_forget, "field 'loginForget'", TextView.class);
    loginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_demo, "field 'tv_demo' and method 'onClick'");
    target.tv_demo = Utils.castView(view, R.id.login_tv_demo, "field 'tv_demo'", Button.class);
    tvDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_notification, "field 'ib_notification' and method 'onClick'");
    target.ib_notification = Utils.castView(view, R.id.ib_notification, "field 'ib_notification'", ImageButton.class);
    ibNotificationView = view;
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
    LoginFragment target = this.target;
    // A second unbind throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginImg = null;
    target.loginEmail = null;
    target.inputEmail = null;
    target.loginPassword = null;
    target.inputPassword = null;
    target.checkboxRemember = null;
    target.LoginBtn = null;
    target.scrollView = null;
    target.loginForget = null;
    target.tv_demo = null;
    target.ib_notification = null;

    // The listeners are removed because each anonymous listener captures the fragment; left
    // attached, they would let the views keep calling into a fragment whose fields are now null.
    checkboxRememberView.setOnClickListener(null);
    checkboxRememberView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginForgetView.setOnClickListener(null);
    loginForgetView = null;
    tvDemoView.setOnClickListener(null);
    tvDemoView = null;
    ibNotificationView.setOnClickListener(null);
    ibNotificationView = null;
  }
}
