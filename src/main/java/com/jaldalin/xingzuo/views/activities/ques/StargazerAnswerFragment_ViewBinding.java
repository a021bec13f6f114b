/*
 * Binds and releases StargazerAnswerFragment's list view: the constructor finds the required view
 * with id fragment_list in source as an AutoLoadRecyclerView and stores it in the fragment, and
 * unbind clears it again.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class StargazerAnswerFragment_ViewBinding<T extends StargazerAnswerFragment> implements Unbinder {
  protected T target;

  public StargazerAnswerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragmentList = finder.findRequiredViewAsType(source, R.id.fragment_list, "field 'fragmentList'", AutoLoadRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentList = null;

    this.target = null;
  }
}
