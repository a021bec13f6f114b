/*
 * Creates the ExceptionalActivity_ViewBinding that fills an ExceptionalActivity's view fields; the
 * returned Unbinder clears them again.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExceptionalActivity_ViewBinder implements ViewBinder<ExceptionalActivity> {
  @Override public Unbinder bind(Finder finder, ExceptionalActivity target, Object source) {
    return new ExceptionalActivity_ViewBinding<>(target, finder, source);
  }
}
