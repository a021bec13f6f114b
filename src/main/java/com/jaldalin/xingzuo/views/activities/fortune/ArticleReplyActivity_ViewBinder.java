/*
 * Creates the ArticleReplyActivity_ViewBinding that wires an ArticleReplyActivity's views and
 * clicks; the returned Unbinder undoes that wiring.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleReplyActivity_ViewBinder implements ViewBinder<ArticleReplyActivity> {
  @Override public Unbinder bind(Finder finder, ArticleReplyActivity target, Object source) {
    return new ArticleReplyActivity_ViewBinding<>(target, finder, source);
  }
}
