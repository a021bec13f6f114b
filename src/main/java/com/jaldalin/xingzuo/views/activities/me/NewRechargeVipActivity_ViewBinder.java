/*
 * Returns a new NewRechargeVipActivity_ViewBinding for the given activity and source; the same
 * object is the Unbinder that clears them later.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewRechargeVipActivity_ViewBinder implements ViewBinder<NewRechargeVipActivity> {
  @Override public Unbinder bind(Finder finder, NewRechargeVipActivity target, Object source) {
    return new NewRechargeVipActivity_ViewBinding(target, finder, source);
  }
}
