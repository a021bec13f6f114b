/*
 * Connects a PersonalInfoActivity's view fields to the views of its layout, and sends clicks on
 * thirteen of those views to the activity's single onClick method. The constructor finds each view
 * in source through the ButterKnife Finder, casts it to the widget type of the matching field and
 * stores it on target. For each clickable view it also keeps its own reference and attaches a
 * debouncing listener. unbind undoes all of this and must run at most once after construction: it
 * nulls target, so a second call throws IllegalStateException.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

/**
 * T may be PersonalInfoActivity or any subclass, so one binding serves both; the instance holds
 * target from construction until unbind.
 */
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
    /**
     * Activity whose fields are filled and whose onClick receives clicks; it becomes null in
     * unbind, and that null is the guard against clearing twice.
     */
    protected T target;

    /**
     * Each of these thirteen fields keeps one clickable view, separate from the activity's own
     * fields, because unbind nulls the activity's fields before it detaches the listeners.
     */
    private View view2131558747;
    private View view2131558766;
    private View view2131558764;
    private View view2131558767;
    private View view2131558771;
    private View view2131558773;
    private View view2131558777;
    private View view2131558780;
    private View view2131558783;
    private View view2131558786;
    private View view2131558789;
    private View view2131558792;
    private View view2131558796;

    /**
     * source is passed unchanged to every Finder call. Each lookup throws if its id is absent or
     * the view has the wrong type, so one missing view aborts construction and leaves target only
     * partly filled.
     */
    public PersonalInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for each clickable view: the raw View is needed both for the typed field and for
        // the listener, so lookup and cast are separate steps here.
        View view;
        // The description text names the field and the method, so a failed lookup reports both in
        // its error message.
        view = finder.findRequiredView(source, R.id.toolbar_back_ib, "field 'toolbarBackIb' and method 'onClick'");
        target.toolbarBackIb = finder.castView(view, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
        view2131558747 = view;
        // ButterKnife's DebouncingOnClickListener drops quick repeat clicks. Every listener in
        // this constructor calls the same target.onClick, which must tell the views apart by p0's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in a single findRequiredViewAsType
        // call, and no reference to them is kept here.
        target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
        // The head image button and the head layout each get their own listener, and both go to
        // the same onClick.
        view = finder.findRequiredView(source, R.id.center_head_ib, "field 'centerHeadIb' and method 'onClick'");
        target.centerHeadIb = finder.castView(view, R.id.center_head_ib, "field 'centerHeadIb'", ImageButton.class);
        view2131558766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.center_head_layout, "field 'centerHeadLayout' and method 'onClick'");
        target.centerHeadLayout = finder.castView(view, R.id.center_head_layout, "field 'centerHeadLayout'", RelativeLayout.class);
        view2131558764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The name text view only displays a value; clicks are taken by centerNameLayout below.
        target.centerNameTv = finder.findRequiredViewAsType(source, R.id.center_name_tv, "field 'centerNameTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.center_name_layout, "field 'centerNameLayout' and method 'onClick'");
        target.centerNameLayout = finder.castView(view, R.id.center_name_layout, "field 'centerNameLayout'", RelativeLayout.class);
        view2131558767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The save button for the name editor also routes to onClick, which must read
        // centerNameEditEt itself.
        view = finder.findRequiredView(source, R.id.center_name_save_btn, "field 'centerNameSaveBtn' and method 'onClick'");
        target.centerNameSaveBtn = finder.castView(view, R.id.center_name_save_btn, "field 'centerNameSaveBtn'", Button.class);
        view2131558771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The edit field and its container are bound without listeners; any show, hide or read
        // logic lives in the activity.
        target.centerNameEditEt = finder.findRequiredViewAsType(source, R.id.center_name_edit_et, "field 'centerNameEditEt'", EditText.class);
        target.centerNameEditLayout = finder.findRequiredViewAsType(source, R.id.center_name_edit_layout, "field 'centerNameEditLayout'", RelativeLayout.class);
        // The field names don't follow the ids: center_ib02 fills nameArrowIb and center_ib03
        // fills signArrowIb, both as ImageView.
        target.nameArrowIb = finder.findRequiredViewAsType(source, R.id.center_ib02, "field 'nameArrowIb'", ImageView.class);
        target.signArrowIb = finder.findRequiredViewAsType(source, R.id.center_ib03, "field 'signArrowIb'", ImageView.class);
        target.centerPersonalsignTv = finder.findRequiredViewAsType(source, R.id.center_personalsign_tv, "field 'centerPersonalsignTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.center_personalsign_layout, "field 'centerPersonalsignLayout' and method 'onClick'");
        target.centerPersonalsignLayout = finder.castView(view, R.id.center_personalsign_layout, "field 'centerPersonalsignLayout'", RelativeLayout.class);
        view2131558773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The signature save button works the same way as the name save button.
        view = finder.findRequiredView(source, R.id.center_sign_save_btn, "field 'centerSignSaveBtn' and method 'onClick'");
        target.centerSignSaveBtn = finder.castView(view, R.id.center_sign_save_btn, "field 'centerSignSaveBtn'", Button.class);
        view2131558777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centerSignEditEt = finder.findRequiredViewAsType(source, R.id.center_sign_edit_et, "field 'centerSignEditEt'", EditText.class);
        // Bound without a listener; the activity decides what this counter text shows.
        target.centerSignCountTv = finder.findRequiredViewAsType(source, R.id.center_sign_count_tv, "field 'centerSignCountTv'", TextView.class);
        target.centerSignEditLayout = finder.findRequiredViewAsType(source, R.id.center_sign_edit_layout, "field 'centerSignEditLayout'", RelativeLayout.class);
        // Identity, phone, QQ, WeChat and password rows each have a display TextView and a
        // clickable RelativeLayout row that forwards to onClick.
        target.centerIdentityTv = finder.findRequiredViewAsType(source, R.id.center_identity_tv, "field 'centerIdentityTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.center_identity_layout, "field 'centerIdentityLayout' and method 'onClick'");
        target.centerIdentityLayout = finder.castView(view, R.id.center_identity_layout, "field 'centerIdentityLayout'", RelativeLayout.class);
        view2131558780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centerPhoneTv = finder.findRequiredViewAsType(source, R.id.center_phone_tv, "field 'centerPhoneTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.center_phone_layout, "field 'centerPhoneLayout' and method 'onClick'");
        target.centerPhoneLayout = finder.castView(view, R.id.center_phone_layout, "field 'centerPhoneLayout'", RelativeLayout.class);
        view2131558783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centerQqTv = finder.findRequiredViewAsType(source, R.id.center_qq_tv, "field 'centerQqTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.center_qq_layout, "field 'centerQqLayout' and method 'onClick'");
        target.centerQqLayout = finder.castView(view, R.id.center_qq_layout, "field 'centerQqLayout'", RelativeLayout.class);
        view2131558786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // centerIb07 keeps the id-based name and is bound without a click handler.
        target.centerIb07 = finder.findRequiredViewAsType(source, R.id.center_ib07, "field 'centerIb07'", ImageView.class);
        target.centerWechatTv = finder.findRequiredViewAsType(source, R.id.center_wechat_tv, "field 'centerWechatTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.center_wechat_layout, "field 'centerWechatLayout' and method 'onClick'");
        target.centerWechatLayout = finder.castView(view, R.id.center_wechat_layout, "field 'centerWechatLayout'", RelativeLayout.class);
        view2131558789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centerPwTv = finder.findRequiredViewAsType(source, R.id.center_pw_tv, "field 'centerPwTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.center_pw_layout, "field 'centerPwLayout' and method 'onClick'");
        target.centerPwLayout = finder.castView(view, R.id.center_pw_layout, "field 'centerPwLayout'", RelativeLayout.class);
        view2131558792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centerPwTitle = finder.findRequiredViewAsType(source, R.id.center_pw_title, "field 'centerPwTitle'", TextView.class);
        // The field is named exitBtn although its id is center_exit_btn; it is the last of the
        // thirteen clickable views.
        view = finder.findRequiredView(source, R.id.center_exit_btn, "field 'exitBtn' and method 'onClick'");
        target.exitBtn = finder.castView(view, R.id.center_exit_btn, "field 'exitBtn'", Button.class);
        view2131558796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Runs its steps in a fixed order: check the guard, null the activity's fields, detach and
     * drop the stored views, then null target last.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Reached on any call after the first, or if target was null when the binding was built.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity holds no view references, so any later access to these fields in
        // the activity gives null.
        target.toolbarBackIb = null;
        target.toolbarTitleTv = null;
        target.toolbarMenu = null;
        target.centerHeadIb = null;
        target.centerHeadLayout = null;
        target.centerNameTv = null;
        target.centerNameLayout = null;
        target.centerNameSaveBtn = null;
        target.centerNameEditEt = null;
        target.centerNameEditLayout = null;
        target.nameArrowIb = null;
        target.signArrowIb = null;
        target.centerPersonalsignTv = null;
        target.centerPersonalsignLayout = null;
        target.centerSignSaveBtn = null;
        target.centerSignEditEt = null;
        target.centerSignCountTv = null;
        target.centerSignEditLayout = null;
        target.centerIdentityTv = null;
        target.centerIdentityLayout = null;
        target.centerPhoneTv = null;
        target.centerPhoneLayout = null;
        target.centerQqTv = null;
        target.centerQqLayout = null;
        target.centerIb07 = null;
        target.centerWechatTv = null;
        target.centerWechatLayout = null;
        target.centerPwTv = null;
        target.centerPwLayout = null;
        target.centerPwTitle = null;
        target.exitBtn = null;

        // Removing each listener matters because the anonymous listeners capture target, so a view
        // that outlives the activity would otherwise keep it reachable.
        view2131558747.setOnClickListener(null);
        view2131558747 = null;
        view2131558766.setOnClickListener(null);
        view2131558766 = null;
        view2131558764.setOnClickListener(null);
        view2131558764 = null;
        view2131558767.setOnClickListener(null);
        view2131558767 = null;
        view2131558771.setOnClickListener(null);
        view2131558771 = null;
        view2131558773.setOnClickListener(null);
        view2131558773 = null;
        view2131558777.setOnClickListener(null);
        view2131558777 = null;
        view2131558780.setOnClickListener(null);
        view2131558780 = null;
        view2131558783.setOnClickListener(null);
        view2131558783 = null;
        view2131558786.setOnClickListener(null);
        view2131558786 = null;
        view2131558789.setOnClickListener(null);
        view2131558789 = null;
        view2131558792.setOnClickListener(null);
        view2131558792 = null;
        view2131558796.setOnClickListener(null);
        view2131558796 = null;

        // Done last so that every step above still sees a non-null target, and the guard stops any
        // later call.
        this.target = null;
    }
}
