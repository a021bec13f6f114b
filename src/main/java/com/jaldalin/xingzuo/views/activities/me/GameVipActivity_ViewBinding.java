/*
 * Binds the seven views of GameVipActivity to its fields and clears them on unbind. The
 * single-argument constructor looks the views up in the activity's decor view, so it must run
 * after the content view is set. The other constructor accepts any finder and source, such as a
 * plain view.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class GameVipActivity_ViewBinding implements Unbinder {
  private GameVipActivity target;

  @UiThread
  public GameVipActivity_ViewBinding(GameVipActivity target) {
    this(target, Finder.VIEW, target.getWindow().getDecorView());
  }

  @UiThread
  public GameVipActivity_ViewBinding(GameVipActivity target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the error names the
    // quoted field; fields bound before the failure keep their values.
    target.mToolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'mToolbarBackIb'", ImageButton.class);
    target.mToolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'mToolbarMenu'", ImageButton.class);
    target.mToolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mToolbarTitleTv'", TextView.class);
    target.mActivityTouxiang = finder.findRequiredViewAsType(source, R.id.activity_touxiang, "field 'mActivityTouxiang'", ImageView.class);
    target.mActivityGameRecharge = finder.findRequiredViewAsType(source, R.id.activity_game_recharge, "field 'mActivityGameRecharge'", TextView.class);
    target.mActivityGameNum = finder.findRequiredViewAsType(source, R.id.activity_game_num, "field 'mActivityGameNum'", TextView.class);
    target.mActivityGameName = finder.findRequiredViewAsType(source, R.id.activity_game_name, "field 'mActivityGameName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameVipActivity target = this.target;
    // Because target is set to null first, any repeat call fails here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBackIb = null;
    target.mToolbarMenu = null;
    target.mToolbarTitleTv = null;
    target.mActivityTouxiang = null;
    target.mActivityGameRecharge = null;
    target.mActivityGameNum = null;
    target.mActivityGameName = null;
  }
}
