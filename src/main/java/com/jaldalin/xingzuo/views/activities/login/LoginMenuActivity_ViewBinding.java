/*
 * Binds the six buttons of the login menu popup by id and routes every one of them to the same
 * onClick(View) through separate debouncing listeners, so the activity tells them apart by the
 * view it receives. Each view is also kept in a private field, so unbind can remove its listener
 * after clearing the activity's fields. A second unbind throws.
 */
package com.jaldalin.xingzuo.views.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class LoginMenuActivity_ViewBinding<T extends LoginMenuActivity> implements Unbinder {
  protected T target;

  /**
   * There is one kept view per button; unbind needs them because the activity's fields are cleared
   * before the listeners are removed.
   */
  private View wxLoginBtnView;

  private View qqLoginBtnView;

  private View useridLoginBtnView;

  private View registerBtnView;

  private View phoneLoginBtnView;

  private View cancelBtnView;

  public LoginMenuActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted text, which names the field and the method, when the
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.login_popup_wx_ib, "field 'wxLoginBtn' and method 'onClick'");
    target.wxLoginBtn = finder.castView(view, R.id.login_popup_wx_ib, "field 'wxLoginBtn'", Button.class);
    wxLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each button gets its own listener instance, but all of them call the same target method with
    // the tapped view.
    view = finder.findRequiredView(source, R.id.login_popup_qq_ib, "field 'qqLoginBtn' and method 'onClick'");
    target.qqLoginBtn = finder.castView(view, R.id.login_popup_qq_ib, "field 'qqLoginBtn'", Button.class);
    qqLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The useridLoginBtn field is bound to the login_popup_quick_ib id, so onClick sees that id
    // for this button.
    view = finder.findRequiredView(source, R.id.login_popup_quick_ib, "field 'useridLoginBtn' and method 'onClick'");
    target.useridLoginBtn = finder.castView(view, R.id.login_popup_quick_ib, "field 'useridLoginBtn'", Button.class);
    useridLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_popup_register_ib, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = finder.castView(view, R.id.login_popup_register_ib, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_popup_phone_ib, "field 'phoneLoginBtn' and method 'onClick'");
    target.phoneLoginBtn = finder.castView(view, R.id.login_popup_phone_ib, "field 'phoneLoginBtn'", Button.class);
    phoneLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_popup_cancel_ib, "field 'cancelBtn' and method 'onClick'");
    // The other five views must be Buttons, but this one is cast to ImageButton; castView fails if
    // the layout's type differs.
    target.cancelBtn = finder.castView(view, R.id.login_popup_cancel_ib, "field 'cancelBtn'", ImageButton.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Any use after unbind is rejected rather than quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wxLoginBtn = null;
    target.qqLoginBtn = null;
    target.useridLoginBtn = null;
    target.registerBtn = null;
    target.phoneLoginBtn = null;
    target.cancelBtn = null;

    // Removing each listener also drops the reference that leads from the view back to target.
    wxLoginBtnView.setOnClickListener(null);
    wxLoginBtnView = null;
    qqLoginBtnView.setOnClickListener(null);
    qqLoginBtnView = null;
    useridLoginBtnView.setOnClickListener(null);
    useridLoginBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    phoneLoginBtnView.setOnClickListener(null);
    phoneLoginBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    this.target = null;
  }
}
