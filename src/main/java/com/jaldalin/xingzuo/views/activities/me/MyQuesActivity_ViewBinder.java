/*
 * Butter Knife's factory for MyQuesActivity: each bind call builds a new
 * MyQuesActivity_ViewBinding, which also acts as the returned Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyQuesActivity_ViewBinder implements ViewBinder<MyQuesActivity> {
  @Override
  public Unbinder bind(Finder finder, MyQuesActivity target, Object source) {
    return new MyQuesActivity_ViewBinding<>(target, finder, source);
  }
}
