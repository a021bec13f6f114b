/*
 * Fills PocketActivity's six bound fields from source and sends clicks on the back button and the
 * toolbar button to its onclick method. The constructor fails through the Finder if any id is
 * missing or has the wrong type. unbind nulls the fields, detaches both listeners and then nulls
 * target, so a second call throws IllegalStateException.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class PocketActivity_ViewBinding<T extends PocketActivity> implements Unbinder {
    protected T target;

    /**
     * These two views are kept apart from the activity's fields so unbind can still detach their
     * listeners after those fields are nulled.
     */
    private View view2131558747;
    private View view2131559197;

    public PocketActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.toolbar_back_ib, "field 'toolbarBackIb' and method 'onclick'");
        target.toolbarBackIb = finder.castView(view, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
        view2131558747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the lower-case onclick, which switches on the view id to
                // tell the back button from the toolbar button.
                target.onclick(p0);
            }
        });
        target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
        view = finder.findRequiredView(source, R.id.toolbar_btn, "field 'toolbarBtn' and method 'onclick'");
        target.toolbarBtn = finder.castView(view, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
        view2131559197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Bound as AutoLoadRecyclerView, the type that getRecyclerView returns to ListActivity.
        target.pocketRv = finder.findRequiredViewAsType(source, R.id.pocket_rv, "field 'pocketRv'", AutoLoadRecyclerView.class);
        target.pocketRefreshLayout = finder.findRequiredViewAsType(source, R.id.pocket_refresh_layout, "field 'pocketRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarBackIb = null;
        target.toolbarTitleTv = null;
        target.toolbarMenu = null;
        target.toolbarBtn = null;
        target.pocketRv = null;
        target.pocketRefreshLayout = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
        view2131558747.setOnClickListener(null);
        view2131558747 = null;
        view2131559197.setOnClickListener(null);
        view2131559197 = null;

        this.target = null;
    }
}
