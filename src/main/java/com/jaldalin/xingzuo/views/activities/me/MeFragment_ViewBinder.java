/*
 * Gives Butter Knife a factory that attaches a MeFragment to its views by constructing a
 * MeFragment_ViewBinding for it.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeFragment_ViewBinder implements ViewBinder<MeFragment> {
  @Override public Unbinder bind(Finder finder, MeFragment target, Object source) {
    return new MeFragment_ViewBinding<>(target, finder, source);
  }
}
