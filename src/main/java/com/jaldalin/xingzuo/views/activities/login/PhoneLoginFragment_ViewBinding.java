/*
 * Connects a PhoneLoginFragment's views to its fields, routes clicks on four of them to the
 * fragment's onClick, and reverses all of it on unbind. The constructor looks up each view in the
 * given source through the Finder and stores it on the target. Each clickable view is also kept in
 * one of the private view fields so that unbind can later detach its listener. unbind may be
 * called once after the constructor; it clears target at the end, so a second call throws.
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

public class PhoneLoginFragment_ViewBinding<T extends PhoneLoginFragment>
        implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * Held only so unbind can remove the code button's click listener; the other three view fields
     * do the same for the cancel, login and register views.
     */
    private View view2131559105;

    private View view2131559103;

    private View view2131559107;

    private View view2131559108;

    public PhoneLoginFragment_ViewBinding(final T target, Finder finder,
                                          Object source) {
        this.target = target;

        View view;
        // If the layout lacks this view, findRequiredView throws with this description, so a
        // missing id surfaces at bind time rather than as a null field later.
        view = finder.findRequiredView(source, R.id.fragment_login02_code_btn,
                "field 'codeBtn' and method 'onClick'");
        target.codeBtn = finder.castView(view, R.id.fragment_login02_code_btn,
                "field 'codeBtn'", Button.class);
        view2131559105 = view;
        // All four listeners forward to the same target.onClick, which has to tell the views apart
        // by id. ButterKnife's debouncing listener ignores clicks that arrive in rapid succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = finder.findRequiredView(source,
                R.id.fragment_login02_phonecancel_ib,
                "field 'codecancelIb' and method 'onClick'");
        target.codecancelIb = finder.castView(view,
                R.id.fragment_login02_phonecancel_ib,
                "field 'codecancelIb'", ImageButton.class);
        view2131559103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        // The two text fields get no listener, so they need no view field and are only nulled in
        // unbind.
        target.phoneEt = finder.findRequiredViewAsType(source,
                R.id.fragment_login02_phone_et, "field 'phoneEt'",
                EditText.class);
        target.codeEt = finder.findRequiredViewAsType(source,
                R.id.fragment_login02_code_et, "field 'codeEt'",
                EditText.class);
        view = finder.findRequiredView(source,
                R.id.fragment_login02_login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = finder.castView(view,
                R.id.fragment_login02_login_btn, "field 'loginBtn'",
                Button.class);
        view2131559107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = finder.findRequiredView(source,
                R.id.fragment_login02_register_btn, "field 'registerBtn' and method 'onClick'");
        target.registerBtn = finder.castView(view,
                R.id.fragment_login02_register_btn, "field 'registerBtn'",
                Button.class);
        view2131559108 = view;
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
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.codeBtn = null;
        target.codecancelIb = null;
        target.phoneEt = null;
        target.codeEt = null;
        target.loginBtn = null;
        target.registerBtn = null;

        // Listeners are detached before the references are dropped, so the views stop calling into
        // the fragment even if they outlive this binding.
        view2131559105.setOnClickListener(null);
        view2131559105 = null;
        view2131559103.setOnClickListener(null);
        view2131559103 = null;
        view2131559107.setOnClickListener(null);
        view2131559107 = null;
        view2131559108.setOnClickListener(null);
        view2131559108 = null;

        this.target = null;
    }
}
