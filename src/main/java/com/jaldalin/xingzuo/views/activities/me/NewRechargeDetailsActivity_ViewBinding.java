/*
 * Attaches the views of NewRechargeDetailsActivity by id and detaches them again. The constructors
 * look up each layout view under a root and assign it to the matching package-private field of the
 * activity. unbind reverses this once, and after it those fields are null, so any later use of
 * them by the activity throws NullPointerException.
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

public class NewRechargeDetailsActivity_ViewBinding implements Unbinder {
  private NewRechargeDetailsActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the content layout must already
   * be set when this constructor runs.
   */
  @UiThread
  public NewRechargeDetailsActivity_ViewBinding(NewRechargeDetailsActivity target) {
    this(target, Finder.VIEW, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws an exception naming the field when an id is absent from source
   * or the view is not of the expected class. Layout ids and field types must therefore stay in
   * step with each other.
   */
  @UiThread
  public NewRechargeDetailsActivity_ViewBinding(NewRechargeDetailsActivity target, Finder finder, Object source) {
    this.target = target;

    target.mToolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'mToolbarBackIb'", ImageButton.class);
    target.mToolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'mToolbarMenu'", ImageButton.class);
    target.mToolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mToolbarTitleTv'", TextView.class);
    target.mNewRechargeIv1 = finder.findRequiredViewAsType(source, R.id.new_recharge_iv1, "field 'mNewRechargeIv1'", ImageView.class);
    target.mNewRechargeDes = finder.findRequiredViewAsType(source, R.id.new_recharge_des, "field 'mNewRechargeDes'", TextView.class);
    target.mNewRechargeMoney = finder.findRequiredViewAsType(source, R.id.new_recharge_money, "field 'mNewRechargeMoney'", TextView.class);
    target.mNewRechargeIvWechat = finder.findRequiredViewAsType(source, R.id.new_recharge_iv_wechat, "field 'mNewRechargeIvWechat'", ImageView.class);
    target.mNewRechargeRl2 = finder.findRequiredViewAsType(source, R.id.new_recharge_rl2, "field 'mNewRechargeRl2'", RelativeLayout.class);
    target.mNewRechargeIvAli = finder.findRequiredViewAsType(source, R.id.new_recharge_iv_ali, "field 'mNewRechargeIvAli'", ImageView.class);
    target.mNewRechargeRl3 = finder.findRequiredViewAsType(source, R.id.new_recharge_rl3, "field 'mNewRechargeRl3'", RelativeLayout.class);
    target.mNewRechargeIvYinlian = finder.findRequiredViewAsType(source, R.id.new_recharge_iv_yinlian, "field 'mNewRechargeIvYinlian'", ImageView.class);
    target.mNewRechargeRl4 = finder.findRequiredViewAsType(source, R.id.new_recharge_rl4, "field 'mNewRechargeRl4'", RelativeLayout.class);
    target.mNewRechargeMoney2 = finder.findRequiredViewAsType(source, R.id.new_recharge_money2, "field 'mNewRechargeMoney2'", TextView.class);
    target.mNewRechargeOpen = finder.findRequiredViewAsType(source, R.id.new_recharge_open, "field 'mNewRechargeOpen'", TextView.class);
    target.mType = finder.findRequiredViewAsType(source, R.id.activity_details_type, "field 'mType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRechargeDetailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here with
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released along with the layout.
    target.mToolbarBackIb = null;
    target.mToolbarMenu = null;
    target.mToolbarTitleTv = null;
    target.mNewRechargeIv1 = null;
    target.mNewRechargeDes = null;
    target.mNewRechargeMoney = null;
    target.mNewRechargeIvWechat = null;
    target.mNewRechargeRl2 = null;
    target.mNewRechargeIvAli = null;
    target.mNewRechargeRl3 = null;
    target.mNewRechargeIvYinlian = null;
    target.mNewRechargeRl4 = null;
    target.mNewRechargeMoney2 = null;
    target.mNewRechargeOpen = null;
    target.mType = null;
  }
}
