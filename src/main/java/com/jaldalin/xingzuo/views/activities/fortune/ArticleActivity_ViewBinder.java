/*
 * Builds the ArticleActivity_ViewBinding that connects an ArticleActivity to the views found in
 * the given source.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleActivity_ViewBinder implements ViewBinder<ArticleActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleActivity target, Object source) {
    return new ArticleActivity_ViewBinding<>(target, finder, source);
  }
}
