/*
 * Binds the six view fields of MyQuesActivity (the toolbar's back button, title, menu and button,
 * the auto-loading list and its refresh layout) by resource id, and clears them on unbind. Each
 * lookup requires the view to exist with the given type. unbind nulls every field and the stored
 * target, so it is valid only once after construction.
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

public class MyQuesActivity_ViewBinding<T extends MyQuesActivity> implements Unbinder {
  protected T target;

  public MyQuesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    // The layout's myques_rv must be an AutoLoadRecyclerView; a plain RecyclerView there fails
    // this typed lookup.
    target.myquesRv = finder.findRequiredViewAsType(source, R.id.myques_rv, "field 'myquesRv'", AutoLoadRecyclerView.class);
    target.myquesRefreshLayout = finder.findRequiredViewAsType(source, R.id.myques_refresh_layout, "field 'myquesRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.myquesRv = null;
    target.myquesRefreshLayout = null;

    // Dropping the target makes any later unbind fail the null check above.
    this.target = null;
  }
}
