/*
 * Constructs a WebViewMiGuActivity_ViewBinding for the target and source and returns it as the
 * Unbinder that clears the bindings again.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewMiGuActivity_ViewBinder implements ViewBinder<WebViewMiGuActivity> {
  @Override public Unbinder bind(Finder finder, WebViewMiGuActivity target, Object source) {
    return new WebViewMiGuActivity_ViewBinding(target, finder, source);
  }
}
