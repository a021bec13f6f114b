/*
 * Entry point ButterKnife calls to bind a QuesCommentActivity. It returns a binding whose unbind()
 * reverses the work.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuesCommentActivity_ViewBinder implements ViewBinder<QuesCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, QuesCommentActivity target, Object source) {
    return new QuesCommentActivity_ViewBinding<>(target, finder, source);
  }
}
