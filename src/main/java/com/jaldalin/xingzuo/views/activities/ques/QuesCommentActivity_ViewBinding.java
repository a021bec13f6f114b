/*
 * Binds QuesCommentActivity's annotated fields to views found in source, and sends clicks on the
 * send button, back button and toolbar menu to the activity's onClick(View), matching its @OnClick
 * ids. The constructor performs all lookups. unbind() clears those fields, detaches the three
 * listeners and drops the target, so calling it twice throws.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class QuesCommentActivity_ViewBinding<T extends QuesCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can reach the clickable views after the activity's fields are nulled.
   */
  private View sendBtnView;

  private View toolbarBackIbView;

  private View toolbarMenuView;

  public QuesCommentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etLayout = finder.findRequiredViewAsType(source, R.id.quescomment_reply_layout, "field 'etLayout'", RelativeLayout.class);
    target.replyEt = finder.findRequiredViewAsType(source, R.id.quescomment_reply_et, "field 'replyEt'", EditText.class);
    // The activity's editReply later replaces this button's listener, so the one installed here
    // only handles clicks until then.
    view = finder.findRequiredView(source, R.id.quescomment_reply_send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.quescomment_reply_send_btn, "field 'sendBtn'", Button.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentRv = finder.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", AutoLoadRecyclerView.class);
    // Looked up with a type check; findRequiredViewAsType fails when the id is missing or the view
    // has another class.
    target.commentPtr = finder.findRequiredViewAsType(source, R.id.comment_ptr, "field 'commentPtr'", SwipeRefreshLayout.class);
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
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'onClick'");
    target.toolbarMenu = finder.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    toolbarMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbarBtn is bound for the activity's use but has no click handler here.
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLayout = null;
    target.replyEt = null;
    target.sendBtn = null;
    target.commentRv = null;
    target.commentPtr = null;
    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;

    // setOnClickListener(null) removes whatever listener is current, including one the activity
    // installed later.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    toolbarBackIbView.setOnClickListener(null);
    toolbarBackIbView = null;
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;

    // Cleared last, so any later unbind hits the IllegalStateException above.
    this.target = null;
  }
}
