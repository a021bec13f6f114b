/*
 * Binds the fourteen views of LuckFragment and sends clicks on its back, right and left buttons to
 * the fragment's onclick method through debouncing listeners. Those three views are kept so that
 * unbind can remove their listeners as well as clear the fragment's fields. The binding holds the
 * target until unbind, which may run only once.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class LuckFragment_ViewBinding<T extends LuckFragment> implements Unbinder {
  protected T target;

  /**
   * The back button view, kept so unbind can remove its click listener.
   */
  private View view2131559062;

  /**
   * The right button view, kept for unbind.
   */
  private View view2131559068;

  /**
   * The left button view, kept for unbind.
   */
  private View view2131559067;

  /**
   * target is final because the anonymous click listeners call target.onclick.
   */
  public LuckFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.constellationMonth = finder.findRequiredViewAsType(source, R.id.fortune_constellation_month, "field 'constellationMonth'", TextView.class);
    target.constellationDay = finder.findRequiredViewAsType(source, R.id.fortune_constellation_day, "field 'constellationDay'", TextView.class);
    View view;
    // findRequiredView followed by castView is used because this view is both a field and a click
    // source; the message names both for the error text.
    view = finder.findRequiredView(source, R.id.fortune_constellation_back, "field 'constellationBack' and method 'onclick'");
    target.constellationBack = finder.castView(view, R.id.fortune_constellation_back, "field 'constellationBack'", ImageButton.class);
    view2131559062 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onclick has no case for the back id, so this call does nothing; setupDatas later
        // replaces this listener on the back button.
        target.onclick(p0);
      }
    });
    target.constellationName = finder.findRequiredViewAsType(source, R.id.fortune_constellation_name, "field 'constellationName'", TextView.class);
    target.constellationTime = finder.findRequiredViewAsType(source, R.id.fortune_constellation_time, "field 'constellationTime'", TextView.class);
    target.constellationContent = finder.findRequiredViewAsType(source, R.id.fortune_constellation_content, "field 'constellationContent'", TextView.class);
    // Same lookup, cast and listener pattern as the back button, for the right button.
    view = finder.findRequiredView(source, R.id.fortune_constellation_right, "field 'constellationRight' and method 'onclick'");
    target.constellationRight = finder.castView(view, R.id.fortune_constellation_right, "field 'constellationRight'", ImageButton.class);
    view2131559068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Same pattern again for the left button.
    view = finder.findRequiredView(source, R.id.fortune_constellation_left, "field 'constellationLeft' and method 'onclick'");
    target.constellationLeft = finder.castView(view, R.id.fortune_constellation_left, "field 'constellationLeft'", ImageButton.class);
    view2131559067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.constellationRelationship = finder.findRequiredViewAsType(source, R.id.fortune_constellation_relationship, "field 'constellationRelationship'", TextView.class);
    target.constellationLuckynum = finder.findRequiredViewAsType(source, R.id.fortune_constellation_luckynum, "field 'constellationLuckynum'", TextView.class);
    target.constellationLuckycolor = finder.findRequiredViewAsType(source, R.id.fortune_constellation_luckycolor, "field 'constellationLuckycolor'", TextView.class);
    target.constellationCrystal = finder.findRequiredViewAsType(source, R.id.fortune_constellation_crystal, "field 'constellationCrystal'", TextView.class);
    target.fractionTv = finder.findRequiredViewAsType(source, R.id.fortune_constellation_fraction, "field 'fractionTv'", TextView.class);
    // loadingTv is hidden only by setupDatas, once the fragment has data to show.
    target.loadingTv = finder.findRequiredViewAsType(source, R.id.loading_tv, "field 'loadingTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.constellationMonth = null;
    target.constellationDay = null;
    target.constellationBack = null;
    target.constellationName = null;
    target.constellationTime = null;
    target.constellationContent = null;
    target.constellationRight = null;
    target.constellationLeft = null;
    target.constellationRelationship = null;
    target.constellationLuckynum = null;
    target.constellationLuckycolor = null;
    target.constellationCrystal = null;
    target.fractionTv = null;
    target.loadingTv = null;

    // Clearing the listeners drops their references to the fragment. For the back button this
    // removes whichever listener is installed, including the one set by setupDatas.
    view2131559062.setOnClickListener(null);
    view2131559062 = null;
    view2131559068.setOnClickListener(null);
    view2131559068 = null;
    view2131559067.setOnClickListener(null);
    view2131559067 = null;

    // Cleared last, so a repeated unbind is caught by the check above.
    this.target = null;
  }
}
