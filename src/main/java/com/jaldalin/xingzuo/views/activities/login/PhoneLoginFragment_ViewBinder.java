/*
 * Creates the PhoneLoginFragment_ViewBinding for a PhoneLoginFragment from the given finder and
 * source, and returns it as its Unbinder.
 */
package com.jaldalin.xingzuo.views.activities.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneLoginFragment_ViewBinder implements ViewBinder<PhoneLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, PhoneLoginFragment target, Object source) {
    return new PhoneLoginFragment_ViewBinding<>(target, finder, source);
  }
}
