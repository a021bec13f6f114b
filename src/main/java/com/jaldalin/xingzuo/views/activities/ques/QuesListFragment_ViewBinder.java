/*
 * Creates a QuesListFragment_ViewBinding for the given fragment and source, and returns it as the
 * Unbinder that later releases the views.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuesListFragment_ViewBinder implements ViewBinder<QuesListFragment> {
  @Override
  public Unbinder bind(Finder finder, QuesListFragment target, Object source) {
    return new QuesListFragment_ViewBinding<>(target, finder, source);
  }
}
