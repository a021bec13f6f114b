/*
 * Binds MasterFirstActivity by constructing a MasterFirstActivity_ViewBinding from the given
 * target, finder and source and returning it as the Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MasterFirstActivity_ViewBinder implements ViewBinder<MasterFirstActivity> {
  @Override
  public Unbinder bind(Finder finder, MasterFirstActivity target, Object source) {
    return new MasterFirstActivity_ViewBinding<>(target, finder, source);
  }
}
