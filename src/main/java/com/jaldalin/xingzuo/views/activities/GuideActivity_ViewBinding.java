/*
 * Binds GuideActivity's pager and enter button by id and routes button clicks to its onClick
 * through a debouncing listener. unbind undoes all of this and clears the target, so a second
 * unbind throws IllegalStateException.
 */
package com.jaldalin.xingzuo.views.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View enterBtnView;

  public GuideActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.guideViewpager = finder.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'guideViewpager'", ViewPager.class);
    // The button is looked up once and kept as enterBtnView, so unbind can still detach its
    // listener after the field is cleared.
    view = finder.findRequiredView(source, R.id.guide_enter_btn, "field 'guideEnterBtn' and method 'onClick'");
    target.guideEnterBtn = finder.castView(view, R.id.guide_enter_btn, "field 'guideEnterBtn'", Button.class);
    enterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings are used once; any use after unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideViewpager = null;
    target.guideEnterBtn = null;

    enterBtnView.setOnClickListener(null);
    enterBtnView = null;

    this.target = null;
  }
}
