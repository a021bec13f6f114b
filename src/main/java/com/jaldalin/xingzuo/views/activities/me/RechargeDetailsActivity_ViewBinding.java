/*
 * Finds the ten views RechargeDetailsActivity marks with BindView, by the same resource ids, and
 * assigns each to its field. Building the binding performs all lookups at once. unbind sets the
 * fields back to null and is allowed only once per binding.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class RechargeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The binding holds this reference until unbind, which is the step that releases it.
   */
  private RechargeDetailsActivity target;

  @UiThread
  public RechargeDetailsActivity_ViewBinding(RechargeDetailsActivity target) {
    // Searching from the decor view means the activity's layout must already be set, or the
    // required lookups throw.
    this(target, Finder.VIEW, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailsActivity_ViewBinding(RechargeDetailsActivity target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class. The quoted field
    // name is used only in that message. The fields are written directly, so they cannot be
    // private.
    target.mToolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'mToolbarBackIb'", ImageButton.class);
    target.mToolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'mToolbarMenu'", ImageButton.class);
    target.mToolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mToolbarTitleTv'", TextView.class);
    target.mActivityDetailsDes = finder.findRequiredViewAsType(source, R.id.activity_details_des, "field 'mActivityDetailsDes'", TextView.class);
    target.mActivityDetailsMoney = finder.findRequiredViewAsType(source, R.id.activity_details_money, "field 'mActivityDetailsMoney'", TextView.class);
    target.mActivityDetailsIvWechat = finder.findRequiredViewAsType(source, R.id.activity_details_iv_wechat, "field 'mActivityDetailsIvWechat'", ImageView.class);
    target.mActivityDetailsRl3 = finder.findRequiredViewAsType(source, R.id.activity_details_rl3, "field 'mActivityDetailsRl3'", RelativeLayout.class);
    target.mActivityDetailsIvAli = finder.findRequiredViewAsType(source, R.id.activity_details_iv_ali, "field 'mActivityDetailsIvAli'", ImageView.class);
    target.mActivityDetailsRl4 = finder.findRequiredViewAsType(source, R.id.activity_details_rl4, "field 'mActivityDetailsRl4'", RelativeLayout.class);
    target.mActivityDetailsBt = finder.findRequiredViewAsType(source, R.id.activity_details_bt, "field 'mActivityDetailsBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailsActivity target = this.target;
    // A repeated unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is cleared here. The activity's view fields read
    // null afterward.
    target.mToolbarBackIb = null;
    target.mToolbarMenu = null;
    target.mToolbarTitleTv = null;
    target.mActivityDetailsDes = null;
    target.mActivityDetailsMoney = null;
    target.mActivityDetailsIvWechat = null;
    target.mActivityDetailsRl3 = null;
    target.mActivityDetailsIvAli = null;
    target.mActivityDetailsRl4 = null;
    target.mActivityDetailsBt = null;
  }
}
