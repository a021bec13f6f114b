/*
 * Supplies the binder for StargazerAnswerFragment: bind passes the fragment, finder and source to
 * StargazerAnswerFragment_ViewBinding, whose constructor does the view lookup.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StargazerAnswerFragment_ViewBinder implements ViewBinder<StargazerAnswerFragment> {
  @Override public Unbinder bind(Finder finder, StargazerAnswerFragment target, Object source) {
    return new StargazerAnswerFragment_ViewBinding<>(target, finder, source);
  }
}
