/*
 * Fills every bound view field of a CeceFragment when constructed and clears them on unbind. The
 * constructor looks up each view in the source by resource id and expected type. unbind nulls the
 * same seven fields, so the fragment keeps no view references after its views are gone.
 */
package com.jaldalin.xingzuo.views.activities.cece;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class CeceFragment_ViewBinding<T extends CeceFragment> implements Unbinder {
  /**
   * Held so unbind knows which fragment to clear. It is set to null after unbind, which marks this
   * binding as used up.
   */
  protected T target;

  public CeceFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, fails at bind time, and the
    // quoted field name is used in that error's text.
    target.toolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", FrameLayout.class);
    target.ceceRv = finder.findRequiredViewAsType(source, R.id.cece_rv, "field 'ceceRv'", AutoLoadRecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.cece_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.toolbarLayout = null;
    target.ceceRv = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
