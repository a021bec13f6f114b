/*
 * Butter Knife entry point for GuideActivity: bind builds a GuideActivity_ViewBinding from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.jaldalin.xingzuo.views.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideActivity_ViewBinder implements ViewBinder<GuideActivity> {
  @Override public Unbinder bind(Finder finder, GuideActivity target, Object source) {
    return new GuideActivity_ViewBinding<>(target, finder, source);
  }
}
