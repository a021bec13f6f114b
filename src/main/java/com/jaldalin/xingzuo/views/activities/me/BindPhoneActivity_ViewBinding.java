/*
 * Butter Knife binding for BindPhoneActivity. The constructor looks up each annotated view inside
 * source and assigns it to the activity's package-visible field, and unbind sets those fields back
 * to null. If a required id is missing from the layout, or its view has the wrong type, the lookup
 * fails with an error naming the field.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

// Generated code from Butter Knife. Do not modify!
public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * The target is kept so that unbind knows which activity's fields to clear.
   */
  public BindPhoneActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup order does not matter, because each field is bound independently.
    target.toolbarBackIb = finder.findRequiredViewAsType(source, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", FrameLayout.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.bindphonePhoneEt = finder.findRequiredViewAsType(source, R.id.bindphone_phone_et, "field 'bindphonePhoneEt'", EditText.class);
    target.bindphoneSmsEt = finder.findRequiredViewAsType(source, R.id.bindphone_sms_et, "field 'bindphoneSmsEt'", EditText.class);
    target.bindphoneSmsBtn = finder.findRequiredViewAsType(source, R.id.bindphone_sms_btn, "field 'bindphoneSmsBtn'", Button.class);
    target.bindphoneOkBtn = finder.findRequiredViewAsType(source, R.id.bindphone_ok_btn, "field 'bindphoneOkBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views once they are unbound.
    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.toolbarLayout = null;
    target.imageView = null;
    target.bindphonePhoneEt = null;
    target.bindphoneSmsEt = null;
    target.bindphoneSmsBtn = null;
    target.bindphoneOkBtn = null;

    this.target = null;
  }
}
