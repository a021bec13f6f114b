/*
 * Butter Knife binder that makes an EditQuizActivity_ViewBinding from the given target, finder and
 * source.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditQuizActivity_ViewBinder implements ViewBinder<EditQuizActivity> {
  @Override public Unbinder bind(Finder finder, EditQuizActivity target, Object source) {
    return new EditQuizActivity_ViewBinding<>(target, finder, source);
  }
}
