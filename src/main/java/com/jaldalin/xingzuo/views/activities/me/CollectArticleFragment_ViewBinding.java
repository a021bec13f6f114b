/*
 * Butter Knife binding for CollectArticleFragment. It assigns the list and its refresh layout
 * found inside source, and unbind sets both fields back to null.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class CollectArticleFragment_ViewBinding<T extends CollectArticleFragment> implements Unbinder {
  protected T target;

  public CollectArticleFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragmentList = finder.findRequiredViewAsType(source, R.id.fragment_list, "field 'fragmentList'", AutoLoadRecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_list_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentList = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
