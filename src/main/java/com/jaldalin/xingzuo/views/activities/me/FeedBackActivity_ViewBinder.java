/*
 * Lets ButterKnife bind a FeedBackActivity by creating a FeedBackActivity_ViewBinding for it,
 * which is returned as the Unbinder that later releases those bindings.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedBackActivity_ViewBinder implements ViewBinder<FeedBackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedBackActivity target, Object source) {
    return new FeedBackActivity_ViewBinding<>(target, finder, source);
  }
}
