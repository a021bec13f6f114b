/*
 * Creates a RechargeVipActivity_ViewBinding for the activity and source and returns it, so callers
 * can unbind through that same object.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeVipActivity_ViewBinder implements ViewBinder<RechargeVipActivity> {
  @Override public Unbinder bind(Finder finder, RechargeVipActivity target, Object source) {
    return new RechargeVipActivity_ViewBinding(target, finder, source);
  }
}
