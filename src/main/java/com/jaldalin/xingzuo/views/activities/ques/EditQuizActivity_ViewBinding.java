/*
 * Finds the edit-quiz screen's views in a source through the ButterKnife Finder and stores them in
 * the target's fields. Clicks on five of those views go to the target's single onClick(View). The
 * constructor does every lookup and wires every listener at once. unbind() reverses this: it
 * clears the target's fields, detaches the listeners and drops the target, so a second unbind
 * throws. The five private View fields exist so unbind can still reach the clickable views after
 * the target's fields are nulled.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.support.v7.widget.RecyclerView;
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

public class EditQuizActivity_ViewBinding<T extends EditQuizActivity> implements Unbinder {
  /**
   * Held from construction until unbind. It is null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Raw references to each clickable view, kept only so unbind can remove their listeners.
   */
  private View quizChooseLayoutView;

  private View quizPayLayoutView;

  private View quizPictureIvView;

  private View toolbarBackIbView;

  private View toolbarBtnView;

  public EditQuizActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source. The description string names the
    // field and method in that failure message.
    view = finder.findRequiredView(source, R.id.quiz_choose_layout, "field 'quizChooseLayout' and method 'onClick'");
    target.quizChooseLayout = finder.castView(view, R.id.quiz_choose_layout, "field 'quizChooseLayout'", RelativeLayout.class);
    quizChooseLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one. Every
    // clickable view forwards to the same target.onClick, so that method has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quiz_pay_layout, "field 'payLayout' and method 'onClick'");
    target.payLayout = finder.castView(view, R.id.quiz_pay_layout, "field 'payLayout'", RelativeLayout.class);
    quizPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.quizTitleEv = finder.findRequiredViewAsType(source, R.id.quiz_title_ev, "field 'quizTitleEv'", EditText.class);
    target.quizContentEv = finder.findRequiredViewAsType(source, R.id.quiz_content_ev, "field 'quizContentEv'", EditText.class);
    target.quizUserpayTv = finder.findRequiredViewAsType(source, R.id.quiz_userpay_tv, "field 'quizUserpayTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.quiz_picture_iv, "field 'quizPictureIv' and method 'onClick'");
    target.quizPictureIv = finder.castView(view, R.id.quiz_picture_iv, "field 'quizPictureIv'", ImageButton.class);
    quizPictureIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.quizPictureRv = finder.findRequiredViewAsType(source, R.id.quiz_picture_rv, "field 'quizPictureRv'", RecyclerView.class);
    // The field named recodesTv is bound as an EditText, not a TextView.
    target.recodesTv = finder.findRequiredViewAsType(source, R.id.quiz_recodes_tv, "field 'recodesTv'", EditText.class);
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
    view = finder.findRequiredView(source, R.id.toolbar_btn, "field 'toolbarBtn' and method 'onClick'");
    target.toolbarBtn = finder.castView(view, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    toolbarBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once per binding, after which the target holds no views from this source.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.quizChooseLayout = null;
    target.payLayout = null;
    target.quizTitleEv = null;
    target.quizContentEv = null;
    target.quizUserpayTv = null;
    target.quizPictureIv = null;
    target.quizPictureRv = null;
    target.recodesTv = null;
    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;

    // Removing each listener stops the view from keeping the anonymous listener, and through it
    // the target, reachable.
    quizChooseLayoutView.setOnClickListener(null);
    quizChooseLayoutView = null;
    quizPayLayoutView.setOnClickListener(null);
    quizPayLayoutView = null;
    quizPictureIvView.setOnClickListener(null);
    quizPictureIvView = null;
    toolbarBackIbView.setOnClickListener(null);
    toolbarBackIbView = null;
    toolbarBtnView.setOnClickListener(null);
    toolbarBtnView = null;

    // Cleared last, so any later call hits the IllegalStateException above.
    this.target = null;
  }
}
