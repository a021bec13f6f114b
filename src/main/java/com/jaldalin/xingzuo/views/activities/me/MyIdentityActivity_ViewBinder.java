/*
 * Butter Knife entry point that creates a MyIdentityActivity_ViewBinding for the given activity
 * and view source.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyIdentityActivity_ViewBinder implements ViewBinder<MyIdentityActivity> {
  @Override public Unbinder bind(Finder finder, MyIdentityActivity target, Object source) {
    return new MyIdentityActivity_ViewBinding<>(target, finder, source);
  }
}
