/*
 * Binds WebViewMiGuH5Activity views by creating a WebViewMiGuH5Activity_ViewBinding, which is
 * returned as the Unbinder that undoes them.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewMiGuH5Activity_ViewBinder implements ViewBinder<WebViewMiGuH5Activity> {
  @Override public Unbinder bind(Finder finder, WebViewMiGuH5Activity target, Object source) {
    return new WebViewMiGuH5Activity_ViewBinding(target, finder, source);
  }
}
