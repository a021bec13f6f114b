/*
 * Finds the recycler view, refresh layout and article bar of FortuneMainFragment and stores them
 * in its fields; unbind sets them back to null. It keeps the target only until unbind, which works
 * once.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class FortuneMainFragment_ViewBinding<T extends FortuneMainFragment> implements Unbinder {
  protected T target;

  public FortuneMainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fortuneRv = finder.findRequiredViewAsType(source, R.id.fortune_rv, "field 'fortuneRv'", AutoLoadRecyclerView.class);
    target.fortuneRefresh = finder.findRequiredViewAsType(source, R.id.fortune_refresh, "field 'fortuneRefresh'", SwipeRefreshLayout.class);
    target.fortuneArticleBar = finder.findRequiredViewAsType(source, R.id.fortune_article_bar, "field 'fortuneArticleBar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target was cleared by an earlier unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fortuneRv = null;
    target.fortuneRefresh = null;
    target.fortuneArticleBar = null;

    this.target = null;
  }
}
