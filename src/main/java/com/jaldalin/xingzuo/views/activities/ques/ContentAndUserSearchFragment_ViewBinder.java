/*
 * Creates the view binding for a ContentAndUserSearchFragment through the given finder and source,
 * and returns it as the Unbinder that later clears those fields.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContentAndUserSearchFragment_ViewBinder implements ViewBinder<ContentAndUserSearchFragment> {
  @Override public Unbinder bind(Finder finder, ContentAndUserSearchFragment target, Object source) {
    return new ContentAndUserSearchFragment_ViewBinding<>(target, finder, source);
  }
}
