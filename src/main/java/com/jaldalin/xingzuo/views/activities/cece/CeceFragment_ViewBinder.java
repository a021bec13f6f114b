/*
 * Builds the CeceFragment_ViewBinding that fills the fragment's bound view fields from the source,
 * and returns it as the Unbinder that later clears them.
 */
package com.jaldalin.xingzuo.views.activities.cece;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CeceFragment_ViewBinder implements ViewBinder<CeceFragment> {
  @Override
  public Unbinder bind(Finder finder, CeceFragment target, Object source) {
    return new CeceFragment_ViewBinding<>(target, finder, source);
  }
}
