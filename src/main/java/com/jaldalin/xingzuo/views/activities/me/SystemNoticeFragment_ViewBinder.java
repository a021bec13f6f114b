/*
 * Butter Knife entry point for SystemNoticeFragment: bind returns a
 * SystemNoticeFragment_ViewBinding that fills the fragment's views and serves as its Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemNoticeFragment_ViewBinder implements ViewBinder<SystemNoticeFragment> {
  @Override
  public Unbinder bind(Finder finder, SystemNoticeFragment target, Object source) {
    return new SystemNoticeFragment_ViewBinding<>(target, finder, source);
  }
}
