/*
 * Looks up the four views that FortuneDetailActivity marks with @BindView and writes them into its
 * fields; unbind sets those fields back to null. The binding keeps the target until unbind, which
 * may run only once.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class FortuneDetailActivity_ViewBinding<T extends FortuneDetailActivity> implements Unbinder {
  protected T target;

  public FortuneDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.detailWebview = finder.findRequiredViewAsType(source, R.id.fortune_detail_webview, "field 'detailWebview'", WebView.class);
    target.fortuneDetailShare = finder.findRequiredViewAsType(source, R.id.fortune_detail_share, "field 'fortuneDetailShare'", ImageButton.class);
    target.fortuneDetailBack = finder.findRequiredViewAsType(source, R.id.fortune_detail_back, "field 'fortuneDetailBack'", ImageButton.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.fortune_progressbar, "field 'progressBar'", ProgressBar.class);
  }
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailWebview = null;
    target.fortuneDetailShare = null;
    target.fortuneDetailBack = null;
    target.progressBar = null;

    this.target = null;
  }
}
