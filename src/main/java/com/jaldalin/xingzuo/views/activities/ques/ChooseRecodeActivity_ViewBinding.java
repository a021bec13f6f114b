/*
 * Butter Knife binding for ChooseRecodeActivity. The constructor finds each bound view in source
 * and stores it in the activity's fields. For the three clickable views it also registers a
 * debounced listener that forwards to target.onClick, and keeps those views so unbind can detach
 * the listeners. unbind clears the fields and listeners, and a second call throws.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class ChooseRecodeActivity_ViewBinding<T extends ChooseRecodeActivity> implements Unbinder {
  protected T target;

  private View addRecodeFabView;

  private View toolbarBackIbView;

  private View toolbarBtnView;

  /**
   * Required lookups fail when an id is missing from the layout, so the layout must contain every
   * id bound here.
   */
  public ChooseRecodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recodeRv = finder.findRequiredViewAsType(source, R.id.activity_chooserecode_rv, "field 'recodeRv'", RecyclerView.class);
    // The description names both the field and the click method for the lookup's error message.
    view = finder.findRequiredView(source, R.id.activity_chooserecode_add_ib, "field 'addRecodeFab' and method 'onClick'");
    target.addRecodeFab = finder.castView(view, R.id.activity_chooserecode_add_ib, "field 'addRecodeFab'", ImageButton.class);
    addRecodeFabView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.choose_recode_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.toolbar_back_ib, "field 'toolbarBackIb' and method 'onClick'");
    target.toolbarBackIb = finder.castView(view, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    toolbarBackIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    view = finder.findRequiredView(source, R.id.toolbar_btn, "field 'toolbarBtn' and method 'onClick'");
    target.toolbarBtn = finder.castView(view, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    toolbarBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so unbinding twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recodeRv = null;
    target.addRecodeFab = null;
    target.mRefreshLayout = null;
    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;

    // Listeners are detached so the views no longer reference the activity.
    addRecodeFabView.setOnClickListener(null);
    addRecodeFabView = null;
    toolbarBackIbView.setOnClickListener(null);
    toolbarBackIbView = null;
    toolbarBtnView.setOnClickListener(null);
    toolbarBtnView = null;

    this.target = null;
  }
}
