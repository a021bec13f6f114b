/*
 * Binds a FortuneMainFragment by creating a FortuneMainFragment_ViewBinding, which is returned as
 * its Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FortuneMainFragment_ViewBinder implements ViewBinder<FortuneMainFragment> {
  @Override
  public Unbinder bind(Finder finder, FortuneMainFragment target, Object source) {
    return new FortuneMainFragment_ViewBinding<>(target, finder, source);
  }
}
