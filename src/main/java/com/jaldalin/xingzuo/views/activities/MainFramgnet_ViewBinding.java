/*
 * Binds MainFramgnet's fields with Butter Knife: the constructor looks up four required views in
 * source by id, casts each to its declared type and stores it on the target, and unbind nulls the
 * same fields and drops the target, so unbind can run only once per binding.
 */
package com.jaldalin.xingzuo.views.activities;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class MainFramgnet_ViewBinding<T extends MainFramgnet> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails if an id is missing or the view has another type, and the quoted
   * field name goes into that error message.
   */
  public MainFramgnet_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mainSearchIb = finder.findRequiredViewAsType(source, R.id.fragment_main_search, "field 'mainSearchIb'", ImageButton.class);
    target.mainVp = finder.findRequiredViewAsType(source, R.id.fragment_main_vp, "field 'mainVp'", ViewPager.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.main_queslist_bar_layout, "field 'toolbarLayout'", FrameLayout.class);
    target.rechargeBtn = finder.findRequiredViewAsType(source, R.id.main_recharge_btn, "field 'rechargeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this throw because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainSearchIb = null;
    target.mainVp = null;
    target.toolbarLayout = null;
    target.rechargeBtn = null;

    this.target = null;
  }
}
