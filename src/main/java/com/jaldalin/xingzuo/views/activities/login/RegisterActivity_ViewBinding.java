/*
 * Fills RegisterActivity's view fields from the given source, sends clicks on five views to the
 * activity's onClick, and undoes both in unbind. The constructor looks up every required view
 * through the Finder. The five clickable views are also kept in the private view fields so unbind
 * can remove their listeners. The text fields, the birth-date text and the toolbar's title, menu,
 * button and layout are only assigned. unbind may run once after the constructor; target is
 * cleared at its end, so a second call throws.
 */
package com.jaldalin.xingzuo.views.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity>
        implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the code button's listener; the other four view fields serve
     * the birth-date layout, the OK, login and toolbar back views the same way.
     */
    private View view2131558927;

    private View view2131558932;

    private View view2131558935;

    private View view2131558936;

    private View view2131558747;

    public RegisterActivity_ViewBinding(final T target, Finder finder,
                                        Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step and throws with the quoted
        // description if the view is missing or of another type.
        target.registerPhoneEt = finder.findRequiredViewAsType(source,
                R.id.register_phone_et, "field 'registerPhoneEt'",
                EditText.class);
        // Views that need a click listener are looked up and cast in two steps, so the uncast view
        // can also be saved for unbind.
        view = finder.findRequiredView(source, R.id.register_code_btn,
                "field 'registerCodeBtn' and method 'onClick'");
        target.registerCodeBtn = finder.castView(view,
                R.id.register_code_btn, "field 'registerCodeBtn'",
                Button.class);
        view2131558927 = view;
        // Every listener calls the same target.onClick, which switches on the view id. A view
        // added to the activity's @OnClick list needs its own lookup, listener and view field
        // here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        target.registerCodeEt = finder.findRequiredViewAsType(source,
                R.id.register_code_et, "field 'registerCodeEt'",
                EditText.class);
        target.registerPwEt = finder.findRequiredViewAsType(source,
                R.id.register_newpw_et, "field 'registerPwEt'",
                EditText.class);
        target.registerBornTv = finder.findRequiredViewAsType(source,
                R.id.register_born_et, "field 'registerBornTv'",
                TextView.class);
        view = finder.findRequiredView(source,
                R.id.register_born_layout, "field 'registerBornLayout' and method 'onClick'");
        target.registerBornLayout = finder.castView(view,
                R.id.register_born_layout, "field 'registerBornLayout'",
                RelativeLayout.class);
        view2131558932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = finder.findRequiredView(source,
                R.id.register_ok_btn, "field 'okRegisterBtn' and method 'onClick'");
        target.okRegisterBtn = finder.castView(view,
                R.id.register_ok_btn, "field 'okRegisterBtn'",
                Button.class);
        view2131558935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = finder.findRequiredView(source,
                R.id.register_login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = finder.castView(view,
                R.id.register_login_btn, "field 'loginBtn'",
                Button.class);
        view2131558936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = finder.findRequiredView(source,
                R.id.toolbar_back_ib, "field 'toolbarBackIb' and method 'onClick'");
        target.toolbarBackIb = finder.castView(view,
                R.id.toolbar_back_ib, "field 'toolbarBackIb'",
                ImageButton.class);
        view2131558747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        // The toolbar views are only assigned; the activity sets their text, visibility and
        // padding in init.
        target.toolbarTitleTv = finder.findRequiredViewAsType(source,
                R.id.toolbar_title_tv, "field 'toolbarTitleTv'",
                TextView.class);
        target.toolbarMenu = finder.findRequiredViewAsType(source,
                R.id.toolbar_menu, "field 'toolbarMenu'",
                ImageButton.class);
        target.toolbarBtn = finder.findRequiredViewAsType(source,
                R.id.toolbar_btn, "field 'toolbarBtn'",
                Button.class);
        target.toolbarLayout = finder.findRequiredViewAsType(source,
                R.id.toolbar_layout, "field 'toolbarLayout'",
                FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field the constructor assigned, so the activity holds no views after unbind.
        target.registerPhoneEt = null;
        target.registerCodeBtn = null;
        target.registerCodeEt = null;
        target.registerPwEt = null;
        target.registerBornTv = null;
        target.registerBornLayout = null;
        target.okRegisterBtn = null;
        target.loginBtn = null;
        target.toolbarBackIb = null;
        target.toolbarTitleTv = null;
        target.toolbarMenu = null;
        target.toolbarBtn = null;
        target.toolbarLayout = null;

        // Each saved view loses its listener before the reference is dropped, so a late click
        // cannot reach an unbound activity.
        view2131558927.setOnClickListener(null);
        view2131558927 = null;
        view2131558932.setOnClickListener(null);
        view2131558932 = null;
        view2131558935.setOnClickListener(null);
        view2131558935 = null;
        view2131558936.setOnClickListener(null);
        view2131558936 = null;
        view2131558747.setOnClickListener(null);
        view2131558747 = null;

        // Clearing target last makes any further unbind call throw at the check above.
        this.target = null;
    }
}
