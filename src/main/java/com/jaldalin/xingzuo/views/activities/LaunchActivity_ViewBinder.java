/*
 * Butter Knife entry point for LaunchActivity: bind builds a LaunchActivity_ViewBinding from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.jaldalin.xingzuo.views.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LaunchActivity_ViewBinder implements ViewBinder<LaunchActivity> {
  @Override public Unbinder bind(Finder finder, LaunchActivity target, Object source) {
    return new LaunchActivity_ViewBinding<>(target, finder, source);
  }
}
