/*
 * Looks up CollectQuesFragment's recycler view and refresh layout by id on construction and stores
 * them in the fragment's fields. unbind clears both fields and drops the target reference.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class CollectQuesFragment_ViewBinding<T extends CollectQuesFragment> implements Unbinder {
  protected T target;

  public CollectQuesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type, and the
    // quoted field name appears in that error.
    target.fragmentList = finder.findRequiredViewAsType(source, R.id.fragment_list, "field 'fragmentList'", AutoLoadRecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_list_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentList = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
