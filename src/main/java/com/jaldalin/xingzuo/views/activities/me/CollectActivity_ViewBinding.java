/*
 * Butter Knife binding for CollectActivity. The constructor finds the toolbar views, the TabLayout
 * and the ViewPager inside source and assigns them to the activity's fields, and unbind sets them
 * back to null. If a required id is missing, or its view has the wrong type, the lookup fails with
 * an error naming the field.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

// Generated code from Butter Knife. Do not modify!
public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
  protected T target;

  public CollectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    target.collectTablayout = finder.findRequiredViewAsType(source, R.id.collect_tablayout, "field 'collectTablayout'", TabLayout.class);
    target.collectViewpager = finder.findRequiredViewAsType(source, R.id.collect_viewpager, "field 'collectViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This clears every field that the constructor set.
    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.collectTablayout = null;
    target.collectViewpager = null;

    this.target = null;
  }
}
