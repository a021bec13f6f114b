/*
 * Finds the sixteen views RechargeVipActivity marks with BindView and assigns each to its field.
 * These are the toolbar parts, the three tier rows, the description and price texts, the three
 * check images and the buy text. All lookups happen in the constructor. unbind sets the same
 * sixteen fields back to null and may be called only once per binding.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class RechargeVipActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it. The binding itself stores no views.
   */
  private RechargeVipActivity target;

  @UiThread
  public RechargeVipActivity_ViewBinding(RechargeVipActivity target) {
    // The search starts at the window's decor view, so the activity's content layout must be set
    // before this runs, or the required lookups fail.
    this(target, Finder.VIEW, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeVipActivity_ViewBinding(RechargeVipActivity target, Finder finder, Object source) {
    this.target = target;

    // Each call throws if the id is missing under source or the view is not of the given class.
    // The quoted field name only labels that error. The fields are written directly, so they
    // cannot be private in the activity.
    target.mToolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'mToolbarBackIb'", ImageButton.class);
    target.mToolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'mToolbarMenu'", ImageButton.class);
    target.mToolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mToolbarTitleTv'", TextView.class);
    target.mActivityRecharRl1 = finder.findRequiredViewAsType(source, R.id.activity_rechar_rl1, "field 'mActivityRecharRl1'", RelativeLayout.class);
    target.mActivityRecharRl2 = finder.findRequiredViewAsType(source, R.id.activity_rechar_rl2, "field 'mActivityRecharRl2'", RelativeLayout.class);
    target.mActivityRecharRl3 = finder.findRequiredViewAsType(source, R.id.activity_rechar_rl3, "field 'mActivityRecharRl3'", RelativeLayout.class);
    target.mActivityRecharTv = finder.findRequiredViewAsType(source, R.id.activity_rechar_tv, "field 'mActivityRecharTv'", TextView.class);
    target.mActivityRecharYue = finder.findRequiredViewAsType(source, R.id.activity_rechar_yue, "field 'mActivityRecharYue'", TextView.class);
    target.mActivityRecharTv1 = finder.findRequiredViewAsType(source, R.id.activity_rechar_tv1, "field 'mActivityRecharTv1'", TextView.class);
    target.mActivityRecharYue1 = finder.findRequiredViewAsType(source, R.id.activity_rechar_yue1, "field 'mActivityRecharYue1'", TextView.class);
    target.mActivityRecharTv2 = finder.findRequiredViewAsType(source, R.id.activity_rechar_tv2, "field 'mActivityRecharTv2'", TextView.class);
    target.mActivityRecharYue2 = finder.findRequiredViewAsType(source, R.id.activity_rechar_yue2, "field 'mActivityRecharYue2'", TextView.class);
    target.mActivityNewChoice1 = finder.findRequiredViewAsType(source, R.id.activity_new_choice1, "field 'mActivityNewChoice1'", ImageView.class);
    target.mActivityNewChoice2 = finder.findRequiredViewAsType(source, R.id.activity_new_choice2, "field 'mActivityNewChoice2'", ImageView.class);
    target.mActivityNewChoice3 = finder.findRequiredViewAsType(source, R.id.activity_new_choice3, "field 'mActivityNewChoice3'", ImageView.class);
    // The buy control is bound as a TextView, and the activity uses it only for its click
    // listener.
    target.mActivityRecharBuy = finder.findRequiredViewAsType(source, R.id.activity_rechar_buy, "field 'mActivityRecharBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeVipActivity target = this.target;
    // The first unbind nulls target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen bound fields are cleared. Any code that reads them after unbind sees null.
    target.mToolbarBackIb = null;
    target.mToolbarMenu = null;
    target.mToolbarTitleTv = null;
    target.mActivityRecharRl1 = null;
    target.mActivityRecharRl2 = null;
    target.mActivityRecharRl3 = null;
    target.mActivityRecharTv = null;
    target.mActivityRecharYue = null;
    target.mActivityRecharTv1 = null;
    target.mActivityRecharYue1 = null;
    target.mActivityRecharTv2 = null;
    target.mActivityRecharYue2 = null;
    target.mActivityNewChoice1 = null;
    target.mActivityNewChoice2 = null;
    target.mActivityNewChoice3 = null;
    target.mActivityRecharBuy = null;
  }
}
