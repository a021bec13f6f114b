/*
 * Looks up the question detail screen's views from source through the Finder, stores them in the
 * target activity's fields, and sends clicks on five of them to the target's onBindClick. The
 * constructor does all the wiring at once, and unbind undoes it. Unbind nulls the target's fields,
 * detaches each listener, then drops the target, so a second unbind throws. The binding keeps its
 * own references to the clickable views because unbind clears the target's fields before the
 * listeners. The send button has no target field at all.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class QuesDetailActivity_ViewBinding<T extends QuesDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These five view references exist only so unbind can remove their click listeners after the
   * target's fields are gone.
   */
  private View backIbView;

  private View menuView;

  private View likeView;

  private View responseTvView;

  private View responseSendBtnView;

  public QuesDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.quesdetail_back_ib, "field 'quesdetailBackIb' and method 'onBindClick'");
    target.quesdetailBackIb = finder.castView(view, R.id.quesdetail_back_ib, "field 'quesdetailBackIb'", ImageButton.class);
    backIbView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quesdetail_menu, "field 'quesdetailMenu' and method 'onBindClick'");
    target.quesdetailMenu = finder.castView(view, R.id.quesdetail_menu, "field 'quesdetailMenu'", ImageButton.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quesdetail_like, "field 'quesdetailLike' and method 'onBindClick'");
    target.quesdetailLike = finder.castView(view, R.id.quesdetail_like, "field 'quesdetailLike'", CheckBox.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and need no local reference for
    // unbind.
    target.quizLayout01 = finder.findRequiredViewAsType(source, R.id.quiz_layout01, "field 'quizLayout01'", RelativeLayout.class);
    target.quesdetailRv = finder.findRequiredViewAsType(source, R.id.quesdetail_rv, "field 'quesdetailRv'", AutoLoadRecyclerView.class);
    view = finder.findRequiredView(source, R.id.quesdetail_response_tv, "field 'responseTv' and method 'onBindClick'");
    target.responseTv = finder.castView(view, R.id.quesdetail_response_tv, "field 'responseTv'", TextView.class);
    responseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.editLayout = finder.findRequiredViewAsType(source, R.id.quesdetail_edit_layout, "field 'editLayout'", RelativeLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.quesdetail_title, "field 'titleTv'", TextView.class);
    target.quesDetailPtr = finder.findRequiredViewAsType(source, R.id.quesdetail_ptr, "field 'quesDetailPtr'", SwipeRefreshLayout.class);
    // The send button is bound only for its click, so the local reference is the sole handle
    // unbind has on it.
    view = finder.findRequiredView(source, R.id.quesdetail_response_send_btn, "method 'onBindClick'");
    responseSendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of touching
    // nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.quesdetailBackIb = null;
    target.quesdetailMenu = null;
    target.quesdetailLike = null;
    target.quizLayout01 = null;
    target.quesdetailRv = null;
    target.responseTv = null;
    target.editLayout = null;
    target.titleTv = null;
    target.quesDetailPtr = null;

    // Uses the locally kept views because the target's fields were nulled just above.
    backIbView.setOnClickListener(null);
    backIbView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    responseTvView.setOnClickListener(null);
    responseTvView = null;
    responseSendBtnView.setOnClickListener(null);
    responseSendBtnView = null;

    // Clearing target marks this binding as spent for the guard at the start of unbind.
    this.target = null;
  }
}
