/*
 * Binds NoticeActivity's back button, tab layout and pager by resource id, and clears them on
 * unbind. Each lookup requires the view to exist with the stated type. unbind nulls the three
 * fields and the target, so only the first call succeeds.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  public NoticeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    target.noticeTablayout = finder.findRequiredViewAsType(source, R.id.notice_tablayout, "field 'noticeTablayout'", TabLayout.class);
    target.noticeViewpager = finder.findRequiredViewAsType(source, R.id.notice_viewpager, "field 'noticeViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind ends by nulling target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIb = null;
    target.noticeTablayout = null;
    target.noticeViewpager = null;

    this.target = null;
  }
}
