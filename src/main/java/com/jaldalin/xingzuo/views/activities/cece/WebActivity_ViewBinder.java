/*
 * Builds the WebActivity_ViewBinding that fills the activity's bound view fields from the source,
 * and returns it as the Unbinder that later clears them.
 */
package com.jaldalin.xingzuo.views.activities.cece;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return new WebActivity_ViewBinding<>(target, finder, source);
  }
}
