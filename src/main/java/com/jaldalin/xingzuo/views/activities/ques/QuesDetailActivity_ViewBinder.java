/*
 * Binds a QuesDetailActivity's views by returning a QuesDetailActivity_ViewBinding built from the
 * target, finder and source.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuesDetailActivity_ViewBinder implements ViewBinder<QuesDetailActivity> {
  @Override public Unbinder bind(Finder finder, QuesDetailActivity target, Object source) {
    return new QuesDetailActivity_ViewBinding<>(target, finder, source);
  }
}
