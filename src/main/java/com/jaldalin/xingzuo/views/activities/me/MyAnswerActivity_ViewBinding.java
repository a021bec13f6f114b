/*
 * Assigns MyAnswerActivity's six annotated view fields from source by ID and clears them on
 * unbind. No listeners are attached here; the activity's init sets the back button's listener
 * itself.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class MyAnswerActivity_ViewBinding<T extends MyAnswerActivity> implements Unbinder {
  protected T target;

  public MyAnswerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type, so the layout must
    // contain all six views.
    target.toolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    target.myanswerRv = finder.findRequiredViewAsType(source, R.id.myanswer_rv, "field 'myanswerRv'", AutoLoadRecyclerView.class);
    target.myAnswerRefresh = finder.findRequiredViewAsType(source, R.id.myanswer_refresh, "field 'myAnswerRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.myanswerRv = null;
    target.myAnswerRefresh = null;

    this.target = null;
  }
}
