/*
 * Butter Knife entry point for ResetPwActivity: bind returns a ResetPwActivity_ViewBinding that
 * fills the activity's view fields and serves as its Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPwActivity_ViewBinder implements ViewBinder<ResetPwActivity> {
  @Override
  public Unbinder bind(Finder finder, ResetPwActivity target, Object source) {
    return new ResetPwActivity_ViewBinding<>(target, finder, source);
  }
}
