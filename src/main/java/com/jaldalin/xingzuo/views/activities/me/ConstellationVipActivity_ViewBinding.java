/*
 * Fills the three toolbar fields of ConstellationVipActivity with their views and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view; the
 * three-argument one takes any finder and source.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class ConstellationVipActivity_ViewBinding implements Unbinder {
  private ConstellationVipActivity target;

  @UiThread
  public ConstellationVipActivity_ViewBinding(ConstellationVipActivity target) {
    this(target, Finder.VIEW, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstellationVipActivity_ViewBinding(ConstellationVipActivity target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name appears in that error.
    target.mToolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'mToolbarBackIb'", ImageButton.class);
    target.mToolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'mToolbarMenu'", ImageButton.class);
    target.mToolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mToolbarTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstellationVipActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBackIb = null;
    target.mToolbarMenu = null;
    target.mToolbarTitleTv = null;
  }
}
