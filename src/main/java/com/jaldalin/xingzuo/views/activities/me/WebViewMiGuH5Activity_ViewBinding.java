/*
 * Connects WebViewMiGuH5Activity's progress bar and WebView fields to their layout views and
 * releases them. The one-argument constructor searches from the activity's decor view; the other
 * finds each required view by ID and casts it to the field's type. unbind clears target before the
 * fields, so a second call throws IllegalStateException.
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

public class WebViewMiGuH5Activity_ViewBinding implements Unbinder {
  private WebViewMiGuH5Activity target;

  @UiThread
  public WebViewMiGuH5Activity_ViewBinding(WebViewMiGuH5Activity target) {
    this(target, Finder.VIEW, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewMiGuH5Activity_ViewBinding(WebViewMiGuH5Activity target, Finder finder, Object source) {
    this.target = target;

    target.mWebviewMiguHProgressbar = finder.findRequiredViewAsType(source, R.id.webview_migu_h_progressbar, "field 'mWebviewMiguHProgressbar'", ProgressBar.class);
    target.mActivityWebmiguHWeb = finder.findRequiredViewAsType(source, R.id.activity_webmigu_h_web, "field 'mActivityWebmiguHWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewMiGuH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebviewMiguHProgressbar = null;
    target.mActivityWebmiguHWeb = null;
  }
}
