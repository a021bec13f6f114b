/*
 * Connects StargazerActivity to its layout. The constructor looks up every annotated view by id
 * and stores it in the matching activity field. It also attaches the back button's click handler,
 * which calls the activity's onClick. unbind reverses all of this: it clears those fields and
 * removes the click listener. The object holds the activity as its target from construction until
 * unbind, and unbind may run only once.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.StargazerNestedScrollView;

public class StargazerActivity_ViewBinding<T extends StargazerActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  protected T target;

  /**
   * The back button is kept here, apart from the activity field, so unbind can remove its click
   * listener even after the field is cleared.
   */
  private View toolbarBackIbView;

  /**
   * Every lookup is required, so a layout missing any of these ids or holding a view of another
   * type fails here, before init uses any of them.
   */
  public StargazerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolBarLayout = finder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolBarLayout'", RelativeLayout.class);
    View view;
    // The back button is found once and serves both the field binding and the click handler, so
    // the description names both.
    view = finder.findRequiredView(source, R.id.toolbar_back_ib, "field 'toolbarBackIb' and method 'onClick'");
    // castView checks that the found view is an ImageButton before it is stored in the field.
    target.toolbarBackIb = finder.castView(view, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    toolbarBackIbView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so finish is not queued twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.stargazerToolbar = finder.findRequiredViewAsType(source, R.id.stargazer_toolbar_bg, "field 'stargazerToolbar'", ImageView.class);
    target.stargazerTablayout = finder.findRequiredViewAsType(source, R.id.stargazer_tablayout, "field 'stargazerTablayout'", TabLayout.class);
    target.stargazerViewpager = finder.findRequiredViewAsType(source, R.id.stargazer_viewpager, "field 'stargazerViewpager'", ViewPager.class);
    target.stargazerInfo = finder.findRequiredViewAsType(source, R.id.stargazer_info, "field 'stargazerInfo'", TextView.class);
    target.stargazerSubLayout = finder.findRequiredViewAsType(source, R.id.stargazer_sub_layout, "field 'stargazerSubLayout'", RelativeLayout.class);
    target.stargazerScrollView = finder.findRequiredViewAsType(source, R.id.stargazer_scrollView, "field 'stargazerScrollView'", StargazerNestedScrollView.class);
    target.loadingTv = finder.findRequiredViewAsType(source, R.id.stargazer_loading_tv, "field 'loadingTv'", TextView.class);
    target.loadingProgressBar = finder.findRequiredViewAsType(source, R.id.stargazer_loading_pro, "field 'loadingProgressBar'", ProgressBar.class);
    target.topPanel1 = finder.findRequiredViewAsType(source, R.id.topPanel1, "field 'topPanel1'", RelativeLayout.class);
    target.stargazerBg1 = finder.findRequiredViewAsType(source, R.id.stargazer_bg1, "field 'stargazerBg1'", ImageView.class);
    target.stargazerLevel1 = finder.findRequiredViewAsType(source, R.id.stargazer_level1, "field 'stargazerLevel1'", ImageView.class);
    target.stargazerContent1 = finder.findRequiredViewAsType(source, R.id.stargazer_content1, "field 'stargazerContent1'", TextView.class);
    target.stargazerHead1 = finder.findRequiredViewAsType(source, R.id.stargazer_head1, "field 'stargazerHead1'", ImageView.class);
    target.nameTv1 = finder.findRequiredViewAsType(source, R.id.stargazer_name_tv1, "field 'nameTv1'", TextView.class);
    target.stargazerConstellationTv1 = finder.findRequiredViewAsType(source, R.id.stargazer_constellation_tv1, "field 'stargazerConstellationTv1'", TextView.class);
    target.topPanel2 = finder.findRequiredViewAsType(source, R.id.topPanel2, "field 'topPanel2'", RelativeLayout.class);
    target.stargazerBg2 = finder.findRequiredViewAsType(source, R.id.stargazer_bg2, "field 'stargazerBg2'", ImageView.class);
    target.stargazerHead2 = finder.findRequiredViewAsType(source, R.id.stargazer_head2, "field 'stargazerHead2'", ImageView.class);
    target.stargazerLevelTv2 = finder.findRequiredViewAsType(source, R.id.stargazer_level_tv2, "field 'stargazerLevelTv2'", TextView.class);
    target.stargazerNameTv2 = finder.findRequiredViewAsType(source, R.id.stargazer_name_tv2, "field 'stargazerNameTv2'", TextView.class);
    target.stargazerConstellationTv2 = finder.findRequiredViewAsType(source, R.id.stargazer_constellation_tv2, "field 'stargazerConstellationTv2'", TextView.class);
    target.starIv = finder.findRequiredViewAsType(source, R.id.stargazer_star_iv, "field 'starIv'", ImageView.class);
    target.stargazerContent2 = finder.findRequiredViewAsType(source, R.id.stargazer_content2, "field 'stargazerContent2'", TextView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.stargazer_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Calling unbind a second time throws, because target is cleared at the end of the first call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to its views; any later use of them in
    // the activity would hit null.
    target.toolBarLayout = null;
    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.stargazerToolbar = null;
    target.stargazerTablayout = null;
    target.stargazerViewpager = null;
    target.stargazerInfo = null;
    target.stargazerSubLayout = null;
    target.stargazerScrollView = null;
    target.loadingTv = null;
    target.loadingProgressBar = null;
    target.topPanel1 = null;
    target.stargazerBg1 = null;
    target.stargazerLevel1 = null;
    target.stargazerContent1 = null;
    target.stargazerHead1 = null;
    target.nameTv1 = null;
    target.stargazerConstellationTv1 = null;
    target.topPanel2 = null;
    target.stargazerBg2 = null;
    target.stargazerHead2 = null;
    target.stargazerLevelTv2 = null;
    target.stargazerNameTv2 = null;
    target.stargazerConstellationTv2 = null;
    target.starIv = null;
    target.stargazerContent2 = null;
    target.refreshLayout = null;

    // Detaching the listener stops a late click from reaching the activity after unbinding.
    toolbarBackIbView.setOnClickListener(null);
    toolbarBackIbView = null;

    // Clearing the target last makes the null check above catch a repeated call.
    this.target = null;
  }
}
