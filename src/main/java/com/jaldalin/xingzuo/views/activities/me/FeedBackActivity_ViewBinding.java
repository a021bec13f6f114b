/*
 * Wires the feedback screen's views into the target activity's fields and routes clicks on the
 * back button and the send button to the activity's onClick through debouncing listeners. The
 * constructor performs every lookup at once, and each lookup is required. unbind reverses the
 * constructor: it nulls every bound field, detaches both click listeners and drops the target, so
 * a binding can be unbound only once.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the typed field so that unbind can still detach this view's click listener
   * after the activity's fields have been nulled.
   */
  private View toolbarBackIbView;

  private View sendBtnView;

  public FeedBackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views that also get a click listener are looked up as plain Views and cast afterwards,
    // because the untyped reference is stored for unbinding. Views without listeners use the
    // one-step typed lookup instead.
    view = finder.findRequiredView(source, R.id.toolbar_back_ib, "field 'toolbarBackIb' and method 'onClick'");
    target.toolbarBackIb = finder.castView(view, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    toolbarBackIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'", Button.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qqEt = finder.findRequiredViewAsType(source, R.id.qq_et, "field 'qqEt'", EditText.class);
    target.contentEt = finder.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails fast instead of touching
    // view references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.sendBtn = null;
    target.qqEt = null;
    target.contentEt = null;

    toolbarBackIbView.setOnClickListener(null);
    toolbarBackIbView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;

    this.target = null;
  }
}
