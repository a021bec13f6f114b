/*
 * Binds the nine view fields of a MyIdentityActivity to views found in the source by resource id,
 * then clears them again. The constructor looks up each field through the Finder, which requires
 * the view to exist and have the stated type. unbind nulls the same nine fields and drops the
 * stored target, so it must follow construction and can run only once.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class MyIdentityActivity_ViewBinding<T extends MyIdentityActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public MyIdentityActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is only used in Butter Knife's error message when the id is missing
    // from the layout or the view has another type.
    target.identityBackIb = finder.findRequiredViewAsType(source, R.id.identity_back_ib, "field 'identityBackIb'", ImageButton.class);
    target.identityToolbar = finder.findRequiredViewAsType(source, R.id.identity_toolbar, "field 'identityToolbar'", RelativeLayout.class);
    target.identityHeadIv = finder.findRequiredViewAsType(source, R.id.identity_head_iv, "field 'identityHeadIv'", ImageView.class);
    target.nowExpTv = finder.findRequiredViewAsType(source, R.id.identity_nowexp_text, "field 'nowExpTv'", TextView.class);
    target.nextExpTv = finder.findRequiredViewAsType(source, R.id.identity_nextexp_text, "field 'nextExpTv'", TextView.class);
    target.identityInfoLevel = finder.findRequiredViewAsType(source, R.id.identity_info_level, "field 'identityInfoLevel'", ImageView.class);
    target.identityLevelRv = finder.findRequiredViewAsType(source, R.id.identity_level_rv, "field 'identityLevelRv'", RecyclerView.class);
    target.identityTips = finder.findRequiredViewAsType(source, R.id.identity_tips, "field 'identityTips'", TextView.class);
    target.identityContentLayout = finder.findRequiredViewAsType(source, R.id.identity_content_layout, "field 'identityContentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind ends by nulling target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.identityBackIb = null;
    target.identityToolbar = null;
    target.identityHeadIv = null;
    target.nowExpTv = null;
    target.nextExpTv = null;
    target.identityInfoLevel = null;
    target.identityLevelRv = null;
    target.identityTips = null;
    target.identityContentLayout = null;

    this.target = null;
  }
}
