/*
 * Butter Knife binding for MainActivity: the constructor finds the pager and the five CheckBoxes
 * in source and stores them in the activity's fields. It attaches debouncing click listeners: four
 * boxes call checked, and the ask box calls onQuesClick. It keeps its own references to the
 * clicked views so unbind can detach those listeners. unbind nulls the activity fields, clears the
 * listeners and then target, so a second call throws IllegalStateException.
 */
package com.jaldalin.xingzuo.views.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * These view references are held only so unbind can remove the listeners set in the constructor.
   */
  private View homeRbView;

  private View fortuneRbView;

  private View askRbView;

  private View testRbView;

  private View meRbView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing from source, so a layout without one of
    // these views fails at bind time.
    target.activityMainViewPager = finder.findRequiredViewAsType(source, R.id.activity_main_view_pager, "field 'activityMainViewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.activity_main_home_rb, "field 'activityMainHomeRb' and method 'checked'");
    target.activityMainHomeRb = finder.castView(view, R.id.activity_main_home_rb, "field 'activityMainHomeRb'", CheckBox.class);
    homeRbView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick, so a double
    // tap does not switch pages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_fortune_rb, "field 'activityMainFortuneRb' and method 'checked'");
    target.activityMainFortuneRb = finder.castView(view, R.id.activity_main_fortune_rb, "field 'activityMainFortuneRb'", CheckBox.class);
    fortuneRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_ask_rb, "field 'activityMainAskRb' and method 'onQuesClick'");
    target.activityMainAskRb = finder.castView(view, R.id.activity_main_ask_rb, "field 'activityMainAskRb'", CheckBox.class);
    askRbView = view;
    // The ask box forwards to onQuesClick without passing the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_test_rb, "field 'activityMainTestRb' and method 'checked'");
    target.activityMainTestRb = finder.castView(view, R.id.activity_main_test_rb, "field 'activityMainTestRb'", CheckBox.class);
    testRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_me_rb, "field 'activityMainMeRb' and method 'checked'");
    target.activityMainMeRb = finder.castView(view, R.id.activity_main_me_rb, "field 'activityMainMeRb'", CheckBox.class);
    meRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityMainViewPager = null;
    target.activityMainHomeRb = null;
    target.activityMainFortuneRb = null;
    target.activityMainAskRb = null;
    target.activityMainTestRb = null;
    target.activityMainMeRb = null;

    homeRbView.setOnClickListener(null);
    homeRbView = null;
    fortuneRbView.setOnClickListener(null);
    fortuneRbView = null;
    askRbView.setOnClickListener(null);
    askRbView = null;
    testRbView.setOnClickListener(null);
    testRbView = null;
    meRbView.setOnClickListener(null);
    meRbView = null;

    this.target = null;
  }
}
