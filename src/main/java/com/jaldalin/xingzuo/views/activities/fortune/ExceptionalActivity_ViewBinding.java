/*
 * Fills ExceptionalActivity's eight view fields from the source by id and clears them again in
 * unbind. No click listeners are attached here; the activity sets its own in init.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class ExceptionalActivity_ViewBinding<T extends ExceptionalActivity> implements Unbinder {
  protected T target;

  public ExceptionalActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of a different class makes the
    // Finder fail, naming the field in its message.
    target.toolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", FrameLayout.class);
    target.exceptionalTitle = finder.findRequiredViewAsType(source, R.id.exceptional_title, "field 'exceptionalTitle'", TextView.class);
    target.exceptionalMoney = finder.findRequiredViewAsType(source, R.id.exceptional_money, "field 'exceptionalMoney'", EditText.class);
    target.exceptionalSendBtn = finder.findRequiredViewAsType(source, R.id.exceptional_send_btn, "field 'exceptionalSendBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eight fields are reset to null so the activity stops holding its views.
    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.toolbarLayout = null;
    target.exceptionalTitle = null;
    target.exceptionalMoney = null;
    target.exceptionalSendBtn = null;

    // Clearing target is what the check at the top of unbind relies on to detect a repeated call.
    this.target = null;
  }
}
