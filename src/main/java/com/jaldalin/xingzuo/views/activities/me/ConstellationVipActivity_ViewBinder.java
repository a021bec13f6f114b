/*
 * Creates the ConstellationVipActivity_ViewBinding for this activity and source and returns it as
 * the Unbinder that later clears them.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConstellationVipActivity_ViewBinder implements ViewBinder<ConstellationVipActivity> {
  @Override public Unbinder bind(Finder finder, ConstellationVipActivity target, Object source) {
    return new ConstellationVipActivity_ViewBinding(target, finder, source);
  }
}
