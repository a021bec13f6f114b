/*
 * Binds a GameVipActivity by building its GameVipActivity_ViewBinding, which is returned as the
 * Unbinder that undoes those bindings.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameVipActivity_ViewBinder implements ViewBinder<GameVipActivity> {
  @Override public Unbinder bind(Finder finder, GameVipActivity target, Object source) {
    return new GameVipActivity_ViewBinding(target, finder, source);
  }
}
