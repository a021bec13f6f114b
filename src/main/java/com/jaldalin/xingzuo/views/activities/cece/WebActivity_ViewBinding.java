/*
 * Fills the six bound view fields of a WebActivity when constructed and clears them on unbind.
 * Each view is looked up in the source by resource id and expected type. unbind nulls the same
 * fields and then drops the target, so a second call throws.
 */
package com.jaldalin.xingzuo.views.activities.cece;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  /**
   * Held so unbind knows which activity to clear. It is null once the binding has been released.
   */
  protected T target;

  public WebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, fails here, and the
    // quoted field name goes into that error's text.
    target.toolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    target.activityWebviewWeb = finder.findRequiredViewAsType(source, R.id.activity_webview_web, "field 'activityWebviewWeb'", WebView.class);
    target.webviewProgressbar = finder.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'webviewProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.activityWebviewWeb = null;
    target.webviewProgressbar = null;

    this.target = null;
  }
}
