/*
 * Finds every view MasterSecondActivity needs in a layout source and stores each one in the
 * activity's fields. It routes taps on nine of those views to the activity's single onClick method
 * through debouncing listeners. The constructor does all lookups and listener wiring in one pass.
 * unbind reverses that work by nulling the activity fields, detaching the listeners and dropping
 * the target. unbind may run only once, because a second call finds target already null and
 * throws.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

/**
 * Generic over T so subclasses of MasterSecondActivity reuse the same wiring; every field it
 * assigns must be reachable from this package.
 */
public class MasterSecondActivity_ViewBinding<T extends MasterSecondActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  protected T target;

  /**
   * These View fields hold only the clickable views, kept so unbind can remove their listeners;
   * the typed references live in the activity's own fields.
   */
  private View toolbarBackIbView;

  private View masterHeadIvView;

  private View masterImg01View;

  private View masterImgDelete01View;

  private View masterImg02View;

  private View masterImgDelete02View;

  private View masterImg03View;

  private View masterImgDelete03View;

  private View masterNextBtnView;

  /**
   * Each findRequired call fails at once if its id is missing from source or the view has the
   * wrong type, and the description string names the field in that failure message.
   */
  public MasterSecondActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A clickable view is fetched once as a plain View, so the same lookup serves the typed
    // activity field, the stored reference and the listener registration.
    view = finder.findRequiredView(source, R.id.toolbar_back_ib, "field 'toolbarBackIb' and method 'onClick'");
    target.toolbarBackIb = finder.castView(view, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    toolbarBackIbView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a rapid
    // double tap reaches onClick once; the tapped view is passed on, so onClick can tell views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call and are not kept in this
    // class.
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", FrameLayout.class);
    target.masterLine = finder.findRequiredViewAsType(source, R.id.master_line, "field 'masterLine'", ImageView.class);
    target.masterPoint1 = finder.findRequiredViewAsType(source, R.id.master_point1, "field 'masterPoint1'", ImageView.class);
    target.masterPoint2 = finder.findRequiredViewAsType(source, R.id.master_point2, "field 'masterPoint2'", ImageView.class);
    view = finder.findRequiredView(source, R.id.master_head_iv, "field 'masterHeadIv' and method 'onClick'");
    target.masterHeadIv = finder.castView(view, R.id.master_head_iv, "field 'masterHeadIv'", ImageView.class);
    masterHeadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.masterLevelTv = finder.findRequiredViewAsType(source, R.id.master_level_tv, "field 'masterLevelTv'", TextView.class);
    target.masterHeadLayout = finder.findRequiredViewAsType(source, R.id.master_head_layout, "field 'masterHeadLayout'", LinearLayout.class);
    target.masterName = finder.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", TextView.class);
    target.masterIntroduction = finder.findRequiredViewAsType(source, R.id.master_introduction, "field 'masterIntroduction'", EditText.class);
    target.masterIntroCountTv = finder.findRequiredViewAsType(source, R.id.master_intro_count_tv, "field 'masterIntroCountTv'", TextView.class);
    // The three image slots and their three delete buttons are wired one after another, and all
    // six report to the same onClick.
    view = finder.findRequiredView(source, R.id.master_img01, "field 'masterImg01' and method 'onClick'");
    target.masterImg01 = finder.castView(view, R.id.master_img01, "field 'masterImg01'", ImageView.class);
    masterImg01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_img_delete01, "field 'masterImgDelete01' and method 'onClick'");
    target.masterImgDelete01 = finder.castView(view, R.id.master_img_delete01, "field 'masterImgDelete01'", ImageButton.class);
    masterImgDelete01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_img02, "field 'masterImg02' and method 'onClick'");
    target.masterImg02 = finder.castView(view, R.id.master_img02, "field 'masterImg02'", ImageView.class);
    masterImg02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_img_delete02, "field 'masterImgDelete02' and method 'onClick'");
    target.masterImgDelete02 = finder.castView(view, R.id.master_img_delete02, "field 'masterImgDelete02'", ImageButton.class);
    masterImgDelete02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_img03, "field 'masterImg03' and method 'onClick'");
    target.masterImg03 = finder.castView(view, R.id.master_img03, "field 'masterImg03'", ImageView.class);
    masterImg03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_img_delete03, "field 'masterImgDelete03' and method 'onClick'");
    target.masterImgDelete03 = finder.castView(view, R.id.master_img_delete03, "field 'masterImgDelete03'", ImageButton.class);
    masterImgDelete03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.masterNoteEt = finder.findRequiredViewAsType(source, R.id.master_note_et, "field 'masterNoteEt'", EditText.class);
    target.masterNoteCountTv = finder.findRequiredViewAsType(source, R.id.master_note_count_tv, "field 'masterNoteCountTv'", TextView.class);
    // The next button is the last clickable view and uses the same shared onClick.
    view = finder.findRequiredView(source, R.id.master_next_btn, "field 'masterNextBtn' and method 'onClick'");
    target.masterNextBtn = finder.castView(view, R.id.master_next_btn, "field 'masterNextBtn'", Button.class);
    masterNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor by clearing every activity field first and then detaching each stored
   * listener.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.toolbarLayout = null;
    target.masterLine = null;
    target.masterPoint1 = null;
    target.masterPoint2 = null;
    target.masterHeadIv = null;
    target.masterLevelTv = null;
    target.masterHeadLayout = null;
    target.masterName = null;
    target.masterIntroduction = null;
    target.masterIntroCountTv = null;
    target.masterImg01 = null;
    target.masterImgDelete01 = null;
    target.masterImg02 = null;
    target.masterImgDelete02 = null;
    target.masterImg03 = null;
    target.masterImgDelete03 = null;
    target.masterNoteEt = null;
    target.masterNoteCountTv = null;
    target.masterNextBtn = null;

    // Each anonymous listener captures target, so a listener left attached would keep the activity
    // reachable from its views.
    toolbarBackIbView.setOnClickListener(null);
    toolbarBackIbView = null;
    masterHeadIvView.setOnClickListener(null);
    masterHeadIvView = null;
    masterImg01View.setOnClickListener(null);
    masterImg01View = null;
    masterImgDelete01View.setOnClickListener(null);
    masterImgDelete01View = null;
    masterImg02View.setOnClickListener(null);
    masterImg02View = null;
    masterImgDelete02View.setOnClickListener(null);
    masterImgDelete02View = null;
    masterImg03View.setOnClickListener(null);
    masterImg03View = null;
    masterImgDelete03View.setOnClickListener(null);
    masterImgDelete03View = null;
    masterNextBtnView.setOnClickListener(null);
    masterNextBtnView = null;

    // Cleared last, so a failure earlier in this method leaves the binding still marked as active.
    this.target = null;
  }
}
