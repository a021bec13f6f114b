/*
 * Creates the binding that attaches CollectQuesFragment's list views from the given source, and
 * returns it as their Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectQuesFragment_ViewBinder implements ViewBinder<CollectQuesFragment> {
  @Override
  public Unbinder bind(Finder finder, CollectQuesFragment target, Object source) {
    return new CollectQuesFragment_ViewBinding<>(target, finder, source);
  }
}
