/*
 * Links each @BindView field of VipInterestActivity to the view with the matching id, searched
 * under a root view. The constructor fills all seventeen fields in one pass, and unbind sets each
 * of them back to null. A second unbind throws.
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

public class VipInterestActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; it is null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private VipInterestActivity target;

    @UiThread
    public VipInterestActivity_ViewBinding(VipInterestActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this constructor runs.
        this(target, Finder.VIEW, target.getWindow().getDecorView());
    }

    @UiThread
    public VipInterestActivity_ViewBinding(VipInterestActivity target, Finder finder, Object source) {
        // The target is stored first so that unbind can later find and clear the same activity.
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view is not of the
        // given class; the quoted field name is used in that error message.
        target.mToolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'mToolbarBackIb'", ImageButton.class);
        target.mToolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'mToolbarMenu'", ImageButton.class);
        target.mToolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mToolbarTitleTv'", TextView.class);
        target.mActivityInterestIcon = finder.findRequiredViewAsType(source, R.id.activity_interest_icon, "field 'mActivityInterestIcon'", ImageView.class);
        target.mActivityInterestCount = finder.findRequiredViewAsType(source, R.id.activity_interest_count, "field 'mActivityInterestCount'", TextView.class);
        target.mActivityInterestRl1 = finder.findRequiredViewAsType(source, R.id.activity_interest_rl1, "field 'mActivityInterestRl1'", RelativeLayout.class);
        target.mActivityInterestRl3 = finder.findRequiredViewAsType(source, R.id.activity_interest_rl3, "field 'mActivityInterestRl3'", RelativeLayout.class);
        target.mActivityInterestRl4 = finder.findRequiredViewAsType(source, R.id.activity_interest_rl4, "field 'mActivityInterestRl4'", RelativeLayout.class);
        target.mActivityInterestRl5 = finder.findRequiredViewAsType(source, R.id.activity_interest_rl5, "field 'mActivityInterestRl5'", RelativeLayout.class);
        target.mActivityInterestRl6 = finder.findRequiredViewAsType(source, R.id.activity_interest_rl6, "field 'mActivityInterestRl6'", RelativeLayout.class);
        target.mActivityInterestRl2 = finder.findRequiredViewAsType(source, R.id.activity_interest_rl2, "field 'mActivityInterestRl2'", RelativeLayout.class);
        target.mActivityInterestRl7 = finder.findRequiredViewAsType(source, R.id.activity_interest_rl7, "field 'mActivityInterestRl7'", RelativeLayout.class);
        target.mActivityInterestTv2 = finder.findRequiredViewAsType(source, R.id.activity_interest_tv2, "field 'mActivityInterestTv2'", TextView.class);
        target.mActivityDetailsDes = finder.findRequiredViewAsType(source, R.id.activity_details_des, "field 'mActivityDetailsDes'", TextView.class);
        target.mActivityDetailsMoney = finder.findRequiredViewAsType(source, R.id.activity_details_money, "field 'mActivityDetailsMoney'", TextView.class);
        target.mBuy = finder.findRequiredViewAsType(source, R.id.activity_interest_buy, "field 'mBuy'", TextView.class);
        target.mQuit = finder.findRequiredViewAsType(source, R.id.activity_interest_quit, "field 'mQuit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipInterestActivity target = this.target;
        // A second call finds the target already null and fails instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so even a partial failure leaves this binder
        // marked as unbound.
        this.target = null;

        // Nulling every field drops the activity's references to its views, and any later use of
        // these fields will fail.
        target.mToolbarBackIb = null;
        target.mToolbarMenu = null;
        target.mToolbarTitleTv = null;
        target.mActivityInterestIcon = null;
        target.mActivityInterestCount = null;
        target.mActivityInterestRl1 = null;
        target.mActivityInterestRl3 = null;
        target.mActivityInterestRl4 = null;
        target.mActivityInterestRl5 = null;
        target.mActivityInterestRl6 = null;
        target.mActivityInterestRl2 = null;
        target.mActivityInterestRl7 = null;
        target.mActivityInterestTv2 = null;
        target.mActivityDetailsDes = null;
        target.mActivityDetailsMoney = null;
        target.mBuy = null;
        target.mQuit = null;
    }
}
