/*
 * Creates an IMainActivity_ViewBinding for the given activity and source and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.jaldalin.xingzuo.views.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IMainActivity_ViewBinder implements ViewBinder<IMainActivity> {
  @Override public Unbinder bind(Finder finder, IMainActivity target, Object source) {
    return new IMainActivity_ViewBinding(target, finder, source);
  }
}
