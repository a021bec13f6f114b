/*
 * Supplies the binder for StargazerAskFragment: bind passes the fragment, finder and source to
 * StargazerAskFragment_ViewBinding, which performs the lookup.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StargazerAskFragment_ViewBinder implements ViewBinder<StargazerAskFragment> {
  @Override public Unbinder bind(Finder finder, StargazerAskFragment target, Object source) {
    return new StargazerAskFragment_ViewBinding<>(target, finder, source);
  }
}
