/*
 * Binds the search screen's five views from source to the target activity and routes clicks on the
 * clear button to its onClick. Unbind nulls those fields and removes the clear button's listener
 * through the separately kept searchDeleteIbView. It then drops the target, so a second call
 * throws.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View searchDeleteIbView;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.searchIcon = finder.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    target.searchEt = finder.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // One lookup serves both the field and the click listener, so the button is found once and
    // then cast.
    view = finder.findRequiredView(source, R.id.search_delete_ib, "field 'searchDeleteIb' and method 'onClick'");
    target.searchDeleteIb = finder.castView(view, R.id.search_delete_ib, "field 'searchDeleteIb'", ImageButton.class);
    searchDeleteIbView = view;
    // The debouncing listener drops rapid repeat taps so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchTablayout = finder.findRequiredViewAsType(source, R.id.search_tablayout, "field 'searchTablayout'", TabLayout.class);
    target.searchViewpager = finder.findRequiredViewAsType(source, R.id.search_viewpager, "field 'searchViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchIcon = null;
    target.searchEt = null;
    target.searchDeleteIb = null;
    target.searchTablayout = null;
    target.searchViewpager = null;

    // Uses the kept reference because target.searchDeleteIb was nulled just above.
    searchDeleteIbView.setOnClickListener(null);
    searchDeleteIbView = null;

    this.target = null;
  }
}
