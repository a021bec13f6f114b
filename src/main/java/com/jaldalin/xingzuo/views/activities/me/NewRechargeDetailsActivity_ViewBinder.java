/*
 * Builds a NewRechargeDetailsActivity_ViewBinding from the finder, activity and source and returns
 * it as the Unbinder that releases the views.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewRechargeDetailsActivity_ViewBinder implements ViewBinder<NewRechargeDetailsActivity> {
  @Override public Unbinder bind(Finder finder, NewRechargeDetailsActivity target, Object source) {
    return new NewRechargeDetailsActivity_ViewBinding(target, finder, source);
  }
}
