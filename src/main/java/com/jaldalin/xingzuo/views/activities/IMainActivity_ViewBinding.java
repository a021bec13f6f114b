/*
 * Wires IMainActivity's view fields and click handlers by looking up each id in a source view,
 * casting it and storing it in the activity's package-visible fields. The one-argument constructor
 * searches the activity's decor view. The four tab CheckBoxes send clicks to checked(View) and the
 * Ask box sends them to onQuesClick, all through debouncing listeners. unbind undoes this once: it
 * nulls the fields and detaches every listener, and a second call throws.
 */
package com.jaldalin.xingzuo.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class IMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private IMainActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners after the activity's
   * fields are nulled.
   */
  private View activityMainHomeRbView;
  private View activityMainFortuneRbView;
  private View activityMainAskRbView;
  private View activityMainTestRbView;
  private View activityMainMeRbView;

  @UiThread
  public IMainActivity_ViewBinding(IMainActivity target) {
    this(target, Finder.VIEW, target.getWindow().getDecorView());
  }

  @UiThread
  public IMainActivity_ViewBinding(final IMainActivity target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is absent from the layout, and the description string
    // names the field in the error.
    target.activityMainViewPager = finder.findRequiredViewAsType(source, R.id.activity_main_view_pager, "field 'activityMainViewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.activity_main_home_rb, "field 'activityMainHomeRb' and method 'checked'");
    target.activityMainHomeRb = finder.castView(view, R.id.activity_main_home_rb, "field 'activityMainHomeRb'", CheckBox.class);
    activityMainHomeRbView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so checked can switch on its id.
        target.checked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_fortune_rb, "field 'activityMainFortuneRb' and method 'checked'");
    target.activityMainFortuneRb = finder.castView(view, R.id.activity_main_fortune_rb, "field 'activityMainFortuneRb'", CheckBox.class);
    activityMainFortuneRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_ask_rb, "field 'activityMainAskRb' and method 'onQuesClick'");
    target.activityMainAskRb = finder.castView(view, R.id.activity_main_ask_rb, "field 'activityMainAskRb'", CheckBox.class);
    activityMainAskRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onQuesClick takes no view, so the clicked view is not passed on.
        target.onQuesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_test_rb, "field 'activityMainTestRb' and method 'checked'");
    target.activityMainTestRb = finder.castView(view, R.id.activity_main_test_rb, "field 'activityMainTestRb'", CheckBox.class);
    activityMainTestRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_me_rb, "field 'activityMainMeRb' and method 'checked'");
    target.activityMainMeRb = finder.castView(view, R.id.activity_main_me_rb, "field 'activityMainMeRb'", CheckBox.class);
    activityMainMeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMainActivity target = this.target;
    // A second unbind fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so its views are not reached through the activity after
    // unbinding.
    target.activityMainViewPager = null;
    target.activityMainHomeRb = null;
    target.activityMainFortuneRb = null;
    target.activityMainAskRb = null;
    target.activityMainTestRb = null;
    target.activityMainMeRb = null;

    // Removing the listeners drops their captured reference to target, so the views no longer hold
    // on to the activity.
    activityMainHomeRbView.setOnClickListener(null);
    activityMainHomeRbView = null;
    activityMainFortuneRbView.setOnClickListener(null);
    activityMainFortuneRbView = null;
    activityMainAskRbView.setOnClickListener(null);
    activityMainAskRbView = null;
    activityMainTestRbView.setOnClickListener(null);
    activityMainTestRbView = null;
    activityMainMeRbView.setOnClickListener(null);
    activityMainMeRbView = null;
  }
}
