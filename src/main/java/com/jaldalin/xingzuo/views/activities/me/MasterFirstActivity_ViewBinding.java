/*
 * Connects a MasterFirstActivity instance to the views of its layout. The constructor looks up
 * each required view through the Finder, casts it to the declared widget type and stores it in a
 * field of the target. For seven of those views it also installs a debouncing click listener that
 * forwards to the target's onClick. Those seven clickable views are also kept in private fields so
 * that unbind can later remove their listeners. unbind nulls every field the constructor set on
 * the target, detaches the seven listeners and then clears its own target reference, so a second
 * call throws IllegalStateException.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

/**
 * Generic over T so the same binding can fill the fields of MasterFirstActivity or a subclass;
 * because fields are assigned directly on target, they must be visible from this package.
 */
public class MasterFirstActivity_ViewBinding<T extends MasterFirstActivity> implements Unbinder {
    /**
     * Held until unbind; its becoming null is what marks the bindings as cleared and makes a
     * repeated unbind throw.
     */
    protected T target;

    /**
     * Each of these seven fields keeps the one view whose click listener this binding set, so
     * unbind can still reach it after the target's own fields have been nulled.
     */
    private View view2131558747;// 返回
    private View view2131558698;// 手机
    private View view2131558701;// QQ
    private View view2131558704;// 邮箱
    private View view2131558713;// 下一步
    private View view2131558690;// 生日
    private View view2131558693;// 常驻地

    /**
     * source is the object the Finder searches for each id; every required lookup fails instead of
     * returning null when the id is missing, and the quoted text names the field in that failure
     * message.
     */
    public MasterFirstActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // 公用 toolbar
        view = finder.findRequiredView(source, R.id.toolbar_back_ib, "field 'toolbarBackIb' and method 'onClick'");
        target.toolbarBackIb = finder.castView(view, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
        view2131558747 = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // double tap reaches onClick only once; all seven listeners call the same target.onClick,
        // which must tell the views apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Views that have no click handler are found and cast in a single call.
        target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);

        target.toolbarBtn = finder.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);

        target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", FrameLayout.class);

        target.masterLine = finder.findRequiredViewAsType(source, R.id.master_line, "field 'masterLine'", ImageView.class);
        target.masterPoint1 = finder.findRequiredViewAsType(source, R.id.master_point1, "field 'masterPoint1'", ImageView.class);
        target.masterName = finder.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", EditText.class);

        // 性别
        target.masterSexMale = finder.findRequiredViewAsType(source, R.id.master_sex_male, "field 'masterSexMale'", RadioButton.class);
        target.masterSexFemale = finder.findRequiredViewAsType(source, R.id.master_sex_female, "field 'masterSexFemale'", RadioButton.class);
        target.masterTipPlace = finder.findRequiredViewAsType(source, R.id.master_tip_place, "field 'masterTipPlace'", TextView.class);
        target.masterPlace = finder.findRequiredViewAsType(source, R.id.master_place, "field 'masterPlace'", TextView.class);

        // 手机
        target.masterTipPhone = finder.findRequiredViewAsType(source, R.id.master_tip_phone, "field 'masterTipPhone'", TextView.class);
        target.masterPhone = finder.findRequiredViewAsType(source, R.id.master_phone, "field 'masterPhone'", EditText.class);
        // Each cancel button follows the same find, cast, store, listen pattern as the back
        // button; after this point its listener can be reached again only through the matching
        // private field.
        view = finder.findRequiredView(source, R.id.master_phone_cancel, "field 'masterPhoneCancel' and method 'onClick'");
        target.masterPhoneCancel = finder.castView(view, R.id.master_phone_cancel, "field 'masterPhoneCancel'", ImageButton.class);
        view2131558698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // QQ
        target.masterTipQq = finder.findRequiredViewAsType(source, R.id.master_tip_qq, "field 'masterTipQq'", TextView.class);
        target.masterQq = finder.findRequiredViewAsType(source, R.id.master_qq, "field 'masterQq'", EditText.class);
        view = finder.findRequiredView(source, R.id.master_qq_cancel, "field 'masterQqCancel' and method 'onClick'");
        target.masterQqCancel = finder.castView(view, R.id.master_qq_cancel, "field 'masterQqCancel'", ImageButton.class);
        view2131558701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 邮箱
        target.masterTipMail = finder.findRequiredViewAsType(source, R.id.master_tip_mail, "field 'masterTipMail'", TextView.class);
        target.masterMail = finder.findRequiredViewAsType(source, R.id.master_mail, "field 'masterMail'", EditText.class);
        view = finder.findRequiredView(source, R.id.master_mail_cancel, "field 'masterMailCancel' and method 'onClick'");
        target.masterMailCancel = finder.castView(view, R.id.master_mail_cancel, "field 'masterMailCancel'", ImageButton.class);
        view2131558704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.masterPost = finder.findRequiredViewAsType(source, R.id.master_post, "field 'masterPost'", TextView.class);
        target.masterTipExp = finder.findRequiredViewAsType(source, R.id.master_tip_exp, "field 'masterTipExp'", TextView.class);
        target.masterTipExp2 = finder.findRequiredViewAsType(source, R.id.master_tip_exp2, "field 'masterTipExp2'", TextView.class);

        // The four experience radio buttons are bound one by one here, and their RadioGroup is
        // bound separately as expGroup at the end; both kinds of reference point into the same
        // layout.
        target.masterExp1 = finder.findRequiredViewAsType(source, R.id.master_exp1, "field 'masterExp1'", RadioButton.class);
        target.masterExp2 = finder.findRequiredViewAsType(source, R.id.master_exp2, "field 'masterExp2'", RadioButton.class);
        target.masterExp3 = finder.findRequiredViewAsType(source, R.id.master_exp3, "field 'masterExp3'", RadioButton.class);
        target.masterExp4 = finder.findRequiredViewAsType(source, R.id.master_exp4, "field 'masterExp4'", RadioButton.class);

        // The next button is the fifth clickable view and shares the same onClick entry point as
        // the others.
        view = finder.findRequiredView(source, R.id.master_next_btn, "field 'masterNextBtn' and method 'onClick'");
        target.masterNextBtn = finder.castView(view, R.id.master_next_btn, "field 'masterNextBtn'", Button.class);
        view2131558713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 生日
        target.masterTipBirthday = finder.findRequiredViewAsType(source, R.id.master_tip_birthday, "field 'masterTipBirthday'", TextView.class);
        target.masterBirthday = finder.findRequiredViewAsType(source, R.id.master_birthday, "field 'masterBirthday'", TextView.class);
        // The whole birthday RelativeLayout is the click source, not the masterBirthday text view
        // inside it, so a tap anywhere in the row reaches onClick.
        view = finder.findRequiredView(source, R.id.master_birthday_layout, "field 'masterBirthdayLayout' and method 'onClick'");
        target.masterBirthdayLayout = finder.castView(view, R.id.master_birthday_layout, "field 'masterBirthdayLayout'", RelativeLayout.class);
        view2131558690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 常驻地
        view = finder.findRequiredView(source, R.id.master_place_layout, "field 'masterPlaceLayout' and method 'onClick'");
        // As with the birthday row, the place layout rather than the masterPlace text view
        // receives clicks.
        target.masterPlaceLayout = finder.castView(view, R.id.master_place_layout, "field 'masterPlaceLayout'", RelativeLayout.class);
        view2131558693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two RadioGroups are independent lookups, but like every view above they must exist
        // in the layout or construction fails before the target is fully bound.
        target.expGroup = finder.findRequiredViewAsType(source, R.id.master_exp_group, "field 'expGroup'", RadioGroup.class);
        target.sexGroup = finder.findRequiredViewAsType(source, R.id.master_sex_group, "field 'sexGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local before the check, so the null test and all the clearing
        // below act on the same reference.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clears every view field the constructor set on the target, so the activity no longer
        // refers to these views after unbinding.
        target.toolbarBackIb = null;
        target.toolbarTitleTv = null;
        target.toolbarMenu = null;
        target.toolbarBtn = null;
        target.toolbarLayout = null;

        target.masterLine = null;
        target.masterPoint1 = null;
        target.masterName = null;
        target.masterSexMale = null;
        target.masterSexFemale = null;
        target.masterTipPlace = null;
        target.masterPlace = null;
        target.masterTipPhone = null;
        target.masterPhone = null;
        target.masterPhoneCancel = null;
        target.masterTipQq = null;
        target.masterQq = null;
        target.masterQqCancel = null;
        target.masterTipMail = null;
        target.masterMail = null;
        target.masterMailCancel = null;
        target.masterPost = null;
        target.masterTipExp = null;
        target.masterTipExp2 = null;
        target.masterExp1 = null;
        target.masterExp2 = null;
        target.masterExp3 = null;
        target.masterExp4 = null;
        target.masterNextBtn = null;
        target.masterTipBirthday = null;
        target.masterBirthday = null;
        target.masterBirthdayLayout = null;
        target.masterPlaceLayout = null;
        target.expGroup = null;
        target.sexGroup = null;
        // Listeners are removed through the stored private views, not through the target's fields,
        // because those were just set to null; each private field is then cleared as well.
        view2131558747.setOnClickListener(null);
        view2131558747 = null;
        view2131558698.setOnClickListener(null);
        view2131558698 = null;
        view2131558701.setOnClickListener(null);
        view2131558701 = null;
        view2131558704.setOnClickListener(null);
        view2131558704 = null;
        view2131558713.setOnClickListener(null);
        view2131558713 = null;
        view2131558690.setOnClickListener(null);
        view2131558690 = null;
        view2131558693.setOnClickListener(null);
        view2131558693 = null;

        // Clearing target last makes any later unbind call fail at the check above.
        this.target = null;
    }
}
