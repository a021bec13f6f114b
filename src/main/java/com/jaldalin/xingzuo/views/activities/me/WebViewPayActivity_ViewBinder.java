/*
 * Returns a new WebViewPayActivity_ViewBinding for the activity and source, which serves as the
 * Unbinder that later clears its bindings.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewPayActivity_ViewBinder implements ViewBinder<WebViewPayActivity> {
  @Override public Unbinder bind(Finder finder, WebViewPayActivity target, Object source) {
    return new WebViewPayActivity_ViewBinding(target, finder, source);
  }
}
