/*
 * Looks up the list fragment's recycler view and swipe refresh layout from source and stores them
 * on the target. unbind nulls both fields and then the target, so calling it twice throws.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class QuesListFragment_ViewBinding<T extends QuesListFragment> implements Unbinder {
  protected T target;

  public QuesListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if either id is missing or the view has the wrong type, naming the field in the
    // message.
    target.queslistRv = finder.findRequiredViewAsType(source, R.id.fragment_queslist_rv, "field 'queslistRv'", AutoLoadRecyclerView.class);
    target.queslistRefresh = finder.findRequiredViewAsType(source, R.id.fragment_queslist_refresh, "field 'queslistRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.queslistRv = null;
    target.queslistRefresh = null;

    this.target = null;
  }
}
