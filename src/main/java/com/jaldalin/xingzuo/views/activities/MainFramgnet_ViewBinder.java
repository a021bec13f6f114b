/*
 * Butter Knife entry point for MainFramgnet: bind builds a MainFramgnet_ViewBinding from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.jaldalin.xingzuo.views.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFramgnet_ViewBinder implements ViewBinder<MainFramgnet> {
  @Override public Unbinder bind(Finder finder, MainFramgnet target, Object source) {
    return new MainFramgnet_ViewBinding<>(target, finder, source);
  }
}
