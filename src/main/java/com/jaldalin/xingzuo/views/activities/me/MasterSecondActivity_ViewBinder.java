/*
 * Gives Butter Knife a factory that attaches a MasterSecondActivity to its views by building the
 * matching view binding object.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MasterSecondActivity_ViewBinder implements ViewBinder<MasterSecondActivity> {
  @Override public Unbinder bind(Finder finder, MasterSecondActivity target, Object source) {
    return new MasterSecondActivity_ViewBinding<>(target, finder, source);
  }
}
