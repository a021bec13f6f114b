/*
 * Implements ButterKnife's ViewBinder for PocketActivity by building a PocketActivity_ViewBinding,
 * which binds everything in its constructor and is returned as the Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PocketActivity_ViewBinder implements ViewBinder<PocketActivity> {
    @Override
    public Unbinder bind(Finder finder, PocketActivity target, Object source) {
        return new PocketActivity_ViewBinding<>(target, finder, source);
    }
}
