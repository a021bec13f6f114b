/*
 * Binds WebViewPayActivity's WebView field to its layout view and releases it. The one-argument
 * constructor searches from the activity's decor view; the other finds the required view by ID and
 * casts it to WebView. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class WebViewPayActivity_ViewBinding implements Unbinder {
  private WebViewPayActivity target;

  @UiThread
  public WebViewPayActivity_ViewBinding(WebViewPayActivity target) {
    this(target, Finder.VIEW, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewPayActivity_ViewBinding(WebViewPayActivity target, Finder finder, Object source) {
    this.target = target;

    target.mWebWebView = finder.findRequiredViewAsType(source, R.id.web_webView, "field 'mWebWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebWebView = null;
  }
}
