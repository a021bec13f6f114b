/*
 * Creates the binding object for a UserIdLoginFragment; the returned Unbinder is what later clears
 * its views and click listeners.
 */
package com.jaldalin.xingzuo.views.activities.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserIdLoginFragment_ViewBinder implements ViewBinder<UserIdLoginFragment> {
  @Override public Unbinder bind(Finder finder, UserIdLoginFragment target, Object source) {
    return new UserIdLoginFragment_ViewBinding<>(target, finder, source);
  }
}
