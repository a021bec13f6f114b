/*
 * Binds a FortuneDetailActivity by creating a FortuneDetailActivity_ViewBinding for the target and
 * source; that binding is also the returned Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FortuneDetailActivity_ViewBinder implements ViewBinder<FortuneDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, FortuneDetailActivity target, Object source) {
    return new FortuneDetailActivity_ViewBinding<>(target, finder, source);
  }
}
