/*
 * Connects UserIdLoginFragment to its layout. The constructor looks up each required view by id
 * and casts it into the matching fragment field. Each of the five buttons also gets a debouncing
 * click listener that calls the fragment's onClick. Those five views are kept here as well, so
 * unbind can detach their listeners after nulling every fragment field; it clears the target last,
 * and after that a second call throws.
 */
package com.jaldalin.xingzuo.views.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class UserIdLoginFragment_ViewBinding<T extends UserIdLoginFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind; a null value marks bindings that are
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, because unbind nulls the fragment's own
   * field first.
   */
  private View lostpwBtnView;

  private View loginBtnView;

  private View registerBtnView;

  private View wxLoginBtnView;

  private View qqLoginBtnView;

  public UserIdLoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One variable is reused for every lookup; each description string names the field and method
    // for Finder's error reporting.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_login01_userid_et, "field 'useridEt'");
    target.useridEt = finder.castView(view, R.id.fragment_login01_userid_et, "field 'useridEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.fragment_login_lostpw_btn, "field 'lostpwBtn' and method 'onClick'");
    target.lostpwBtn = finder.castView(view, R.id.fragment_login_lostpw_btn, "field 'lostpwBtn'", Button.class);
    lostpwBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a fast double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text fields get no listener, so no separate view reference is kept for them.
    view = finder.findRequiredView(source, R.id.fragment_login01_pw_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.fragment_login01_pw_et, "field 'passwordEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.fragment_login01_login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.fragment_login01_login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_login01_register_btn, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = finder.castView(view, R.id.fragment_login01_register_btn, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_login01_wx_btn, "field 'wxLoginBtn' and method 'onClick'");
    target.wxLoginBtn = finder.castView(view, R.id.fragment_login01_wx_btn, "field 'wxLoginBtn'", ImageButton.class);
    wxLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_login01_qq_btn, "field 'qqLoginBtn' and method 'onClick'");
    target.qqLoginBtn = finder.castView(view, R.id.fragment_login01_qq_btn, "field 'qqLoginBtn'", ImageButton.class);
    qqLoginBtnView = view;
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
    // Guards against a second unbind: target is null only after an earlier call has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.useridEt = null;
    target.lostpwBtn = null;
    target.passwordEt = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.wxLoginBtn = null;
    target.qqLoginBtn = null;

    // Listeners are detached through the saved views because the fragment fields were nulled just
    // above.
    lostpwBtnView.setOnClickListener(null);
    lostpwBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    wxLoginBtnView.setOnClickListener(null);
    wxLoginBtnView = null;
    qqLoginBtnView.setOnClickListener(null);
    qqLoginBtnView = null;

    this.target = null;
  }
}
