/*
 * Creates the FindPwActivity_ViewBinding that looks up FindPwActivity's views in the given source,
 * and returns it as the Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindPwActivity_ViewBinder implements ViewBinder<FindPwActivity> {
  @Override
  public Unbinder bind(Finder finder, FindPwActivity target, Object source) {
    return new FindPwActivity_ViewBinding<>(target, finder, source);
  }
}
