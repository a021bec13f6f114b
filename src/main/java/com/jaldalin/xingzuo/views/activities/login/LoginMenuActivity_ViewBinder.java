/*
 * Creates the LoginMenuActivity_ViewBinding for a LoginMenuActivity from the given finder and
 * source, and returns it as its Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginMenuActivity_ViewBinder implements ViewBinder<LoginMenuActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginMenuActivity target, Object source) {
    return new LoginMenuActivity_ViewBinding<>(target, finder, source);
  }
}
