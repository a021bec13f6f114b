/*
 * Creates the StargazerActivity_ViewBinding that binds this activity's views from the given finder
 * and source.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StargazerActivity_ViewBinder implements ViewBinder<StargazerActivity> {
  @Override
  public Unbinder bind(Finder finder, StargazerActivity target, Object source) {
    return new StargazerActivity_ViewBinding<>(target, finder, source);
  }
}
