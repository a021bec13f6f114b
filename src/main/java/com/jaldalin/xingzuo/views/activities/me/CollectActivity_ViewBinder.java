/*
 * Entry point the Butter Knife runtime calls to bind a CollectActivity; it delegates all view
 * lookups to a new CollectActivity_ViewBinding.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CollectActivity_ViewBinder implements ViewBinder<CollectActivity> {
  @Override
  public Unbinder bind(Finder finder, CollectActivity target, Object source) {
    return new CollectActivity_ViewBinding<>(target, finder, source);
  }
}
