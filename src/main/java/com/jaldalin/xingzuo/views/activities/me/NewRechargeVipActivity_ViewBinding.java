/*
 * Looks up ten views of a NewRechargeVipActivity by resource id and stores each one in the
 * matching field of that activity. The one-argument constructor hands off to the three-argument
 * one, which does every lookup at once. unbind later sets those same fields back to null and may
 * run only once per binding.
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

/**
 * The binding keeps the activity only until unbind. It holds no views of its own.
 */
public class NewRechargeVipActivity_ViewBinding implements Unbinder {
  private NewRechargeVipActivity target;

  @UiThread
  public NewRechargeVipActivity_ViewBinding(NewRechargeVipActivity target) {
    // Lookups search the window's decor view. The activity's content layout must therefore already
    // be in place when this constructor runs, or the required lookups fail.
    this(target, Finder.VIEW, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRechargeVipActivity_ViewBinding(NewRechargeVipActivity target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name only labels that error. The fields are assigned directly,
    // so they cannot be private in the activity.
    target.mToolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'mToolbarBackIb'", ImageButton.class);
    target.mToolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'mToolbarMenu'", ImageButton.class);
    target.mToolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mToolbarTitleTv'", TextView.class);
    target.mActivityNewChoice1 = finder.findRequiredViewAsType(source, R.id.activity_new_choice1, "field 'mActivityNewChoice1'", ImageView.class);
    target.mActivityNewRl1 = finder.findRequiredViewAsType(source, R.id.activity_new_rl1, "field 'mActivityNewRl1'", RelativeLayout.class);
    target.mActivityNewChoice2 = finder.findRequiredViewAsType(source, R.id.activity_new_choice2, "field 'mActivityNewChoice2'", ImageView.class);
    target.mActivityNewRl2 = finder.findRequiredViewAsType(source, R.id.activity_new_rl2, "field 'mActivityNewRl2'", RelativeLayout.class);
    target.mActivityNewChoice3 = finder.findRequiredViewAsType(source, R.id.activity_new_choice3, "field 'mActivityNewChoice3'", ImageView.class);
    target.mActivityNewRl3 = finder.findRequiredViewAsType(source, R.id.activity_new_rl3, "field 'mActivityNewRl3'", RelativeLayout.class);
    target.mActivityRecharTv3 = finder.findRequiredViewAsType(source, R.id.activity_rechar_tv3, "field 'mActivityRecharTv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRechargeVipActivity target = this.target;
    // target is nulled by the first call, so a second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. Code that reads them after unbind sees
    // null.
    target.mToolbarBackIb = null;
    target.mToolbarMenu = null;
    target.mToolbarTitleTv = null;
    target.mActivityNewChoice1 = null;
    target.mActivityNewRl1 = null;
    target.mActivityNewChoice2 = null;
    target.mActivityNewRl2 = null;
    target.mActivityNewChoice3 = null;
    target.mActivityNewRl3 = null;
    target.mActivityRecharTv3 = null;
  }
}
