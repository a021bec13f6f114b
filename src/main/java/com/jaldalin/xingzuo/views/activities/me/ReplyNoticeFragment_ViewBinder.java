/*
 * Gives ButterKnife the bind entry for ReplyNoticeFragment: it returns a
 * ReplyNoticeFragment_ViewBinding, which assigns noticeRv and noticePtr at construction and clears
 * them on unbind.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReplyNoticeFragment_ViewBinder implements ViewBinder<com.jaldalin.xingzuo.views.activities.me.ReplyNoticeFragment> {
  @Override public Unbinder bind(Finder finder, com.jaldalin.xingzuo.views.activities.me.ReplyNoticeFragment target, Object source) {
    return new ReplyNoticeFragment_ViewBinding<>(target, finder, source);
  }
}
