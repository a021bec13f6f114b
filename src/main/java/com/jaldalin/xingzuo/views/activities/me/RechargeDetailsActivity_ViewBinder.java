/*
 * bind constructs a RechargeDetailsActivity_ViewBinding with the finder, target and source and
 * returns it as that activity's Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeDetailsActivity_ViewBinder implements ViewBinder<RechargeDetailsActivity> {
  @Override public Unbinder bind(Finder finder, RechargeDetailsActivity target, Object source) {
    return new RechargeDetailsActivity_ViewBinding(target, finder, source);
  }
}
