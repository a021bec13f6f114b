/*
 * Butter Knife binder: bind creates a ChooseRecodeActivity_ViewBinding that fills the activity's
 * views from source and serves as its Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseRecodeActivity_ViewBinder implements ViewBinder<ChooseRecodeActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseRecodeActivity target, Object source) {
    return new ChooseRecodeActivity_ViewBinding<>(target, finder, source);
  }
}
