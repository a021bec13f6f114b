/*
 * Binds FindPwActivity's views. The constructor looks up each view by id in the source through
 * Finder and casts it into the matching target field. The back, code and commit buttons also get a
 * debouncing click listener that calls target.onClick, and those three views are kept in fields so
 * unbind can detach their listeners. unbind clears every target field and listener and drops the
 * target; calling it a second time throws.
 */
package com.jaldalin.xingzuo.views.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class FindPwActivity_ViewBinding<T extends FindPwActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The back button view, kept only so unbind can remove its listener.
   */
  private View view2131558588;

  private View view2131558594;

  private View view2131558599;

  public FindPwActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the text names the field and method for
    // that error message.
    view = finder.findRequiredView(source, R.id.fingpw_back_ib, "field 'fingpwBackIb' and method 'onClick'");
    target.fingpwBackIb = finder.castView(view, R.id.fingpw_back_ib, "field 'fingpwBackIb'", ImageButton.class);
    view2131558588 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one's frame has
    // passed, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler need no kept reference.
    target.findpwPhoneEt = finder.findRequiredViewAsType(source, R.id.findpw_phone_et, "field 'findpwPhoneEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.findpw_code_btn, "field 'findpwCodeBtn' and method 'onClick'");
    target.findpwCodeBtn = finder.castView(view, R.id.findpw_code_btn, "field 'findpwCodeBtn'", Button.class);
    view2131558594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.findpwCodeEt = finder.findRequiredViewAsType(source, R.id.findpw_code_et, "field 'findpwCodeEt'", EditText.class);
    target.findpwNewpwEt = finder.findRequiredViewAsType(source, R.id.findpw_newpw_et, "field 'findpwNewpwEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.findpw_commit_btn, "field 'findpwCommitBtn' and method 'onClick'");
    target.findpwCommitBtn = finder.castView(view, R.id.findpw_commit_btn, "field 'findpwCommitBtn'", Button.class);
    view2131558599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fingpwBackIb = null;
    target.findpwPhoneEt = null;
    target.findpwCodeBtn = null;
    target.findpwCodeEt = null;
    target.findpwNewpwEt = null;
    target.findpwCommitBtn = null;

    // Removing the listeners releases the anonymous classes that hold the target.
    view2131558588.setOnClickListener(null);
    view2131558588 = null;
    view2131558594.setOnClickListener(null);
    view2131558594 = null;
    view2131558599.setOnClickListener(null);
    view2131558599 = null;

    this.target = null;
  }
}
