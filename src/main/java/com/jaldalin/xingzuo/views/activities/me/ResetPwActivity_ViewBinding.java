/*
 * Fills ResetPwActivity's ten @BindView fields from the inflated layout and clears them again on
 * unbind. The constructor looks up each id in source through the Finder, requiring the view to
 * exist and have the given type; the quoted field name only describes which binding failed.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class ResetPwActivity_ViewBinding<T extends ResetPwActivity> implements Unbinder {
  protected T target;

  /**
   * Lookups run in field order; a missing or mistyped view throws at that point, leaving the later
   * fields unset.
   */
  public ResetPwActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    target.resetPasswordOld = finder.findRequiredViewAsType(source, R.id.reset_password_old, "field 'resetPasswordOld'", EditText.class);
    target.resetPasswordNew = finder.findRequiredViewAsType(source, R.id.reset_password_new, "field 'resetPasswordNew'", EditText.class);
    target.resetPasswordNewCheck = finder.findRequiredViewAsType(source, R.id.reset_password_new_check, "field 'resetPasswordNewCheck'", EditText.class);
    target.resetPasswordOk = finder.findRequiredViewAsType(source, R.id.reset_password_ok, "field 'resetPasswordOk'", Button.class);
    target.resetPasswordFind = finder.findRequiredViewAsType(source, R.id.reset_password_find, "field 'resetPasswordFind'", Button.class);
    target.oldPwLayout = finder.findRequiredViewAsType(source, R.id.old_password_layout, "field 'oldPwLayout'", RelativeLayout.class);
  }

  /**
   * Nulls every view field so the activity stops holding the views, then drops the target; a
   * second call finds target null and throws instead of clearing again.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.resetPasswordOld = null;
    target.resetPasswordNew = null;
    target.resetPasswordNewCheck = null;
    target.resetPasswordOk = null;
    target.resetPasswordFind = null;
    target.oldPwLayout = null;

    this.target = null;
  }
}
