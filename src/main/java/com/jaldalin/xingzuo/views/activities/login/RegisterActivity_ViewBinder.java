/*
 * Gives ButterKnife the binding for RegisterActivity: bind builds a RegisterActivity_ViewBinding
 * and returns it as the Unbinder that undoes the binding.
 */
package com.jaldalin.xingzuo.views.activities.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder
        implements ViewBinder<RegisterActivity> {

    @Override
    public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
        return new RegisterActivity_ViewBinding<RegisterActivity>(target, finder, source);
    }
}
