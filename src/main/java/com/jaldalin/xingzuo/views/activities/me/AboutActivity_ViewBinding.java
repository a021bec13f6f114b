/*
 * Connects AboutActivity to its layout: the constructor looks up fourteen required views by id and
 * casts each into the activity field of the matching type. Five of them, the back button and the
 * share, check, feedback and contact rows, also get a debouncing listener that calls the
 * activity's onClick, and each is kept in its own field here. unbind clears all fourteen activity
 * fields and detaches those five listeners through the kept references. It drops the target last,
 * so a second call throws.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; the guard in unbind depends on this field
   * being cleared last.
   */
  protected T target;

  /**
   * Each of these five fields holds a view that received a click listener, so unbind can still
   * reach it after the activity field is nulled.
   */
  private View toolbarBackIbView;

  private View aboutShareView;

  private View aboutCheckView;

  private View aboutFeedbackView;

  private View aboutContactView;

  public AboutActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, when the id is absent, so a layout
    // missing any of these fourteen ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.toolbar_back_ib, "field 'toolbarBackIb' and method 'onClick'");
    // castView checks the view against the given class; a toolbar_back_ib that is not an
    // ImageButton fails here.
    target.toolbarBackIb = finder.castView(view, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    toolbarBackIbView = view;
    // The listener is attached only after the cast succeeds, so a failed cast leaves this view
    // without a listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding, such as the toolbar title, menu and button, are only assigned
    // here; init hides the menu and the button afterwards.
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    view = finder.findRequiredView(source, R.id.toolbar_btn, "field 'toolbarBtn'");
    target.toolbarBtn = finder.castView(view, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    view = finder.findRequiredView(source, R.id.about_app_code, "field 'aboutAppCode'");
    target.aboutAppCode = finder.castView(view, R.id.about_app_code, "field 'aboutAppCode'", TextView.class);
    view = finder.findRequiredView(source, R.id.about_share, "field 'aboutShare' and method 'onClick'");
    target.aboutShare = finder.castView(view, R.id.about_share, "field 'aboutShare'", RelativeLayout.class);
    aboutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_check_message, "field 'aboutCheckMessage'");
    target.aboutCheckMessage = finder.castView(view, R.id.about_check_message, "field 'aboutCheckMessage'", TextView.class);
    view = finder.findRequiredView(source, R.id.about_check, "field 'aboutCheck' and method 'onClick'");
    target.aboutCheck = finder.castView(view, R.id.about_check, "field 'aboutCheck'", RelativeLayout.class);
    aboutCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_feedback, "field 'aboutFeedback' and method 'onClick'");
    target.aboutFeedback = finder.castView(view, R.id.about_feedback, "field 'aboutFeedback'", RelativeLayout.class);
    aboutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrow and the contact message layout get no listeners; a click on the contact row
    // changes them through the activity.
    view = finder.findRequiredView(source, R.id.about_contact_arrow, "field 'aboutContactArrow'");
    target.aboutContactArrow = finder.castView(view, R.id.about_contact_arrow, "field 'aboutContactArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.about_contact, "field 'aboutContact' and method 'onClick'");
    target.aboutContact = finder.castView(view, R.id.about_contact, "field 'aboutContact'", RelativeLayout.class);
    aboutContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_contact_message01, "field 'contactMessage01'");
    target.contactMessage01 = finder.castView(view, R.id.about_contact_message01, "field 'contactMessage01'", TextView.class);
    view = finder.findRequiredView(source, R.id.about_contact_message02, "field 'contactMessage02'");
    target.contactMessage02 = finder.castView(view, R.id.about_contact_message02, "field 'contactMessage02'", TextView.class);
    view = finder.findRequiredView(source, R.id.about_contact_message_layout, "field 'aboutContactMessageLayout'");
    target.aboutContactMessageLayout = finder.castView(view, R.id.about_contact_message_layout, "field 'aboutContactMessageLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.aboutAppCode = null;
    target.aboutShare = null;
    target.aboutCheckMessage = null;
    target.aboutCheck = null;
    target.aboutFeedback = null;
    target.aboutContactArrow = null;
    target.aboutContact = null;
    target.contactMessage01 = null;
    target.contactMessage02 = null;
    target.aboutContactMessageLayout = null;

    // Listeners are cleared before the saved views are nulled, so these views no longer hold the
    // activity's click handler.
    toolbarBackIbView.setOnClickListener(null);
    toolbarBackIbView = null;
    aboutShareView.setOnClickListener(null);
    aboutShareView = null;
    aboutCheckView.setOnClickListener(null);
    aboutCheckView = null;
    aboutFeedbackView.setOnClickListener(null);
    aboutFeedbackView = null;
    aboutContactView.setOnClickListener(null);
    aboutContactView = null;

    // Cleared last, because this is the marker that the guard above checks.
    this.target = null;
  }
}
