/*
 * Looks up the fragment's four bound views by id in the source and stores them in its fields.
 * unbind later sets those fields back to null and allows only one call.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class ContentAndUserSearchFragment_ViewBinding<T extends ContentAndUserSearchFragment> implements Unbinder {
  protected T target;

  public ContentAndUserSearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type. The quoted field name
    // identifies which field failed.
    target.searchContentRv = finder.findRequiredViewAsType(source, R.id.search_content_rv, "field 'searchContentRv'", AutoLoadRecyclerView.class);
    target.searchContentLayout = finder.findRequiredViewAsType(source, R.id.search_content_text, "field 'searchContentLayout'", LinearLayout.class);
    target.searchHistoryRv = finder.findRequiredViewAsType(source, R.id.search_history_rv, "field 'searchHistoryRv'", RecyclerView.class);
    target.searchHistoryLayout = finder.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchContentRv = null;
    target.searchContentLayout = null;
    target.searchHistoryRv = null;
    target.searchHistoryLayout = null;

    // Dropping the target makes later unbind calls fail the check above.
    this.target = null;
  }
}
