/*
 * Binds LoginActivity's back button, tab strip and pager by id, and sends back-button clicks
 * through a debouncing listener to onClick with the clicked view. unbind clears the three fields
 * and the listener, then the target.
 */
package com.jaldalin.xingzuo.views.activities.login;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView then
    // checks that the view is a Button.
    view = finder.findRequiredView(source, R.id.login_back_btn, "field 'loginBackBtn' and method 'onClick'");
    target.loginBackBtn = finder.castView(view, R.id.login_back_btn, "field 'loginBackBtn'", Button.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginTablayout = finder.findRequiredViewAsType(source, R.id.login_tablayout, "field 'loginTablayout'", TabLayout.class);
    target.loginViewpager = finder.findRequiredViewAsType(source, R.id.login_viewpager, "field 'loginViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginBackBtn = null;
    target.loginTablayout = null;
    target.loginViewpager = null;

    // The listener is removed through the kept view rather than the field, because the field was
    // already set to null above.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
