/*
 * Attaches ArticleReplyActivity's views by id and sends clicks on its back and send buttons to the
 * activity's onClick; unbind detaches all of it again. The source must hold every listed id.
 * unbind may run only once: it clears target, so a second call throws.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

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

public class ArticleReplyActivity_ViewBinding<T extends ArticleReplyActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can remove the click listener set on it.
   */
  private View view2131558747;

  /**
   * Keeps the send button so unbind can remove its click listener.
   */
  private View view2131558623;

  public ArticleReplyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup is required: a missing id makes the Finder fail, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.toolbar_back_ib, "field 'toolbarBackIb' and method 'onClick'");
    target.toolbarBackIb = finder.castView(view, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    view2131558747 = view;
    // DebouncingOnClickListener forwards a click to doClick but drops rapid repeats. Both buttons
    // end in target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    view = finder.findRequiredView(source, R.id.reply_response_send_btn, "field 'replyResponseSendBtn' and method 'onClick'");
    target.replyResponseSendBtn = finder.castView(view, R.id.reply_response_send_btn, "field 'replyResponseSendBtn'", Button.class);
    view2131558623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every remaining field is looked up as a required view of the stated class.
    target.replyResponseEt = finder.findRequiredViewAsType(source, R.id.reply_response_tv, "field 'replyResponseEt'", EditText.class);
    target.replyEditLayout = finder.findRequiredViewAsType(source, R.id.reply_edit_layout, "field 'replyEditLayout'", RelativeLayout.class);
    target.replyRv = finder.findRequiredViewAsType(source, R.id.reply_rv, "field 'replyRv'", AutoLoadRecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.reply_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is set back to null so the activity no longer holds the views.
    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.replyResponseSendBtn = null;
    target.replyResponseEt = null;
    target.replyEditLayout = null;
    target.replyRv = null;
    target.refreshLayout = null;

    // Each listener captures target, so the listeners are removed from the buttons before those
    // references are dropped.
    view2131558747.setOnClickListener(null);
    view2131558747 = null;
    view2131558623.setOnClickListener(null);
    view2131558623 = null;

    this.target = null;
  }
}
