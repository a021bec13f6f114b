/*
 * Returns a new EditRecodeActivity_ViewBinding for the target and source, which serves as the
 * Unbinder for the activity's bindings.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditRecodeActivity_ViewBinder implements ViewBinder<EditRecodeActivity> {
  @Override
  public Unbinder bind(Finder finder, EditRecodeActivity target, Object source) {
    return new EditRecodeActivity_ViewBinding<>(target, finder, source);
  }
}
