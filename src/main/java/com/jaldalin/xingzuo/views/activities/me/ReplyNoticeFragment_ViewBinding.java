/*
 * Assigns ReplyNoticeFragment's list and refresh views from source by id, failing if either is
 * missing or of another type. unbind nulls both fields and the target.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class ReplyNoticeFragment_ViewBinding<T extends com.jaldalin.xingzuo.views.activities.me.ReplyNoticeFragment> implements Unbinder {
  protected T target;

  public ReplyNoticeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.noticeRv = finder.findRequiredViewAsType(source, R.id.notice_rv, "field 'noticeRv'", AutoLoadRecyclerView.class);
    target.noticePtr = finder.findRequiredViewAsType(source, R.id.notice_ptr, "field 'noticePtr'", SwipeRefreshLayout.class);
  }

  /**
   * Can run only once; a second call throws IllegalStateException because target is already null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeRv = null;
    target.noticePtr = null;

    this.target = null;
  }
}
