/*
 * Binds a LuckFragment by creating a LuckFragment_ViewBinding, which is returned as its Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuckFragment_ViewBinder implements ViewBinder<LuckFragment> {
  @Override
  public Unbinder bind(Finder finder, LuckFragment target, Object source) {
    return new LuckFragment_ViewBinding<>(target, finder, source);
  }
}
