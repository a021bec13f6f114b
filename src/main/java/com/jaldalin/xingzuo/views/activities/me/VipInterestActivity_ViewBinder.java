/*
 * bind builds a VipInterestActivity_ViewBinding over the given activity and source and returns it
 * as the Unbinder that later releases those view references.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipInterestActivity_ViewBinder implements ViewBinder<VipInterestActivity> {
  @Override public Unbinder bind(Finder finder, VipInterestActivity target, Object source) {
    return new VipInterestActivity_ViewBinding(target, finder, source);
  }
}
