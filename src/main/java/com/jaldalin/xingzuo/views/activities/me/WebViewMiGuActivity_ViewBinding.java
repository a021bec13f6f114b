/*
 * Binds WebViewMiGuActivity's WebView and progress bar fields to their layout views and clears
 * them again. The one-argument constructor uses the activity's decor view as the search root; the
 * other looks up each required view by ID and casts it to the field's type. unbind nulls target
 * first, so it works once and a second call throws IllegalStateException.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class WebViewMiGuActivity_ViewBinding implements Unbinder {
  private WebViewMiGuActivity target;

  @UiThread
  public WebViewMiGuActivity_ViewBinding(WebViewMiGuActivity target) {
    this(target, Finder.VIEW, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewMiGuActivity_ViewBinding(WebViewMiGuActivity target, Finder finder, Object source) {
    this.target = target;

    target.mActivityWebmiguWeb = finder.findRequiredViewAsType(source, R.id.activity_webmigu_web, "field 'mActivityWebmiguWeb'", WebView.class);
    target.mWebviewMiguProgressbar = finder.findRequiredViewAsType(source, R.id.webview_migu_progressbar, "field 'mWebviewMiguProgressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewMiGuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityWebmiguWeb = null;
    target.mWebviewMiguProgressbar = null;
  }
}
