/*
 * Entry point the Butter Knife runtime calls to bind a CollectArticleFragment; it delegates all
 * view lookups to a new CollectArticleFragment_ViewBinding.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CollectArticleFragment_ViewBinder implements ViewBinder<CollectArticleFragment> {
  @Override
  public Unbinder bind(Finder finder, CollectArticleFragment target, Object source) {
    return new CollectArticleFragment_ViewBinding<>(target, finder, source);
  }
}
