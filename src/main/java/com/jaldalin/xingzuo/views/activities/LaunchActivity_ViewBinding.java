/*
 * Binds LaunchActivity's launch image view by id and clears it on unbind; if the view is missing,
 * binding fails at once.
 */
package com.jaldalin.xingzuo.views.activities;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
  protected T target;

  public LaunchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.launchImg = finder.findRequiredViewAsType(source, R.id.launch_img, "field 'launchImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.launchImg = null;

    this.target = null;
  }
}
