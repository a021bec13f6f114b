/*
 * Butter Knife entry point that creates a MyAnswerActivity_ViewBinding for the given activity and
 * view source.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAnswerActivity_ViewBinder implements ViewBinder<MyAnswerActivity> {
  @Override public Unbinder bind(Finder finder, MyAnswerActivity target, Object source) {
    return new MyAnswerActivity_ViewBinding<>(target, finder, source);
  }
}
