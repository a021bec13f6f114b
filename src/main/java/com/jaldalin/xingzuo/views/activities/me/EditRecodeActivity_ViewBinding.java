/*
 * Wires the views of an EditRecodeActivity layout into the activity's fields and routes their
 * click and checked-change events to the activity's handler methods. The constructor looks up each
 * view in source through the Finder and writes it into target. For each view that gets a listener,
 * it also keeps its own reference in one of the view fields so the listener can be removed later.
 * unbind reverses this: it clears the target fields it set, removes the listeners it added, and
 * drops target, so each binding can be unbound only once.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

/**
 * T may be any EditRecodeActivity subtype, so the activity's bound fields and handler methods must
 * be visible from this package for the direct assignments and calls below to compile.
 */
public class EditRecodeActivity_ViewBinding<T extends EditRecodeActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared as the last step of unbind; a null here is how unbind
   * detects a second call.
   */
  protected T target;

  /**
   * Each view field like this one holds a view that received a listener, only so unbind can remove
   * that listener; views bound without a listener get no such field.
   */
  private View view2131558561;

  private View view2131558560;

  private View view2131558558;

  private View view2131558557;

  private View view2131558562;

  private View view2131558566;

  private View view2131558567;

  private View view2131558568;

  private View view2131558569;

  private View view2131558570;

  private View view2131558571;

  private View view2131558572;

  private View view2131558573;

  private View view2131558575;

  private View view2131558578;

  private View view2131558581;

  private View view2131558584;

  private View view2131558747;

  private View view2131559197;

  /**
   * Every lookup uses a required Finder call, so a layout missing any of these ids fails here with
   * an exception whose message includes the quoted description, instead of leaving a null field
   * for later code to trip on.
   */
  public EditRecodeActivity_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener; it is stored in a view
    // field right after the cast, so the object unbind later detaches is the same one that got the
    // listener.
    View view;
    // findRequiredViewAsType finds and type-checks in one step and is used where no listener is
    // attached.
    target.editRecodeNameEt = finder.findRequiredViewAsType(source, R.id.edit_recode_name_et, "field 'editRecodeNameEt'", TextView.class);
    // findRequiredView followed by castView splits the lookup so the untyped view can also be kept
    // for unbind; castView fails, naming the field, if the view is not a CheckBox.
    view = finder.findRequiredView(source, R.id.edit_recode_female_cb, "field 'editRecodeFemaleCb' and method 'onSexChanged'");
    target.editRecodeFemaleCb = finder.castView(view, R.id.edit_recode_female_cb, "field 'editRecodeFemaleCb'", CheckBox.class);
    view2131558561 = view;
    // The sex checkboxes react through a click listener, not a checked-change listener, so
    // onSexChanged runs on user taps but not when code calls setChecked. The debouncing listener
    // drops further clicks until it is re-enabled on the main thread, so two taps in quick
    // succession give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to the CompoundButton that onSexChanged expects and
        // throws, naming doClick and onSexChanged, if it is not one.
        target.onSexChanged((CompoundButton) finder.castParam(p0, "doClick", 0, "onSexChanged", 0));
      }
    });
    // Same wiring as the female box; both boxes share onSexChanged, which must tell them apart by
    // the button it receives.
    view = finder.findRequiredView(source, R.id.edit_recode_male_cb, "field 'editRecodeMaleCb' and method 'onSexChanged'");
    target.editRecodeMaleCb = finder.castView(view, R.id.edit_recode_male_cb, "field 'editRecodeMaleCb'", CheckBox.class);
    view2131558560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexChanged((CompoundButton) finder.castParam(p0, "doClick", 0, "onSexChanged", 0));
      }
    });
    // The photo pick and photo show views share the single onClick handler with the rows and
    // buttons below, so that handler has to branch on the view's id.
    view = finder.findRequiredView(source, R.id.edit_recode_pick_pic, "field 'editRecodePhotoPickIb' and method 'onClick'");
    target.editRecodePhotoPickIb = finder.castView(view, R.id.edit_recode_pick_pic, "field 'editRecodePhotoPickIb'", ImageButton.class);
    view2131558558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_recode_show_pic, "field 'editRecodePhotoShowIv' and method 'onClick'");
    target.editRecodePhotoShowIv = finder.castView(view, R.id.edit_recode_show_pic, "field 'editRecodePhotoShowIv'", ImageView.class);
    view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tag arrow has no listener, so no view field keeps it and unbind only clears the
    // activity's field.
    target.tagArrowIv = finder.findRequiredViewAsType(source, R.id.edit_recode_iv01, "field 'tagArrowIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.edit_recode_choose_tag, "field 'editRecodeChooseTag' and method 'onClick'");
    target.editRecodeChooseTag = finder.castView(view, R.id.edit_recode_choose_tag, "field 'editRecodeChooseTag'", RelativeLayout.class);
    view2131558562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each tag checkbox gets two listeners. On a tap, CompoundButton toggles itself and fires
    // onTagCheckedChanged with the new state before its click listener runs onTagClick, while a
    // setChecked call from code fires only onTagCheckedChanged.
    view = finder.findRequiredView(source, R.id.edit_recode_tag_friend, "field 'editRecodeTagFriend', method 'onTagCheckedChanged', and method 'onTagClick'");
    target.editRecodeTagFriend = finder.castView(view, R.id.edit_recode_tag_friend, "field 'editRecodeTagFriend'", CheckBox.class);
    view2131558566 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0,
          boolean p1) {
        target.onTagCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick(p0);
      }
    });
    // The same two-listener pattern repeats for each remaining tag box; adding a box means adding
    // a view field here and matching removal lines in unbind.
    view = finder.findRequiredView(source, R.id.edit_recode_tag_mon, "field 'editRecodeTagMon', method 'onTagCheckedChanged', and method 'onTagClick'");
    target.editRecodeTagMon = finder.castView(view, R.id.edit_recode_tag_mon, "field 'editRecodeTagMon'", CheckBox.class);
    view2131558567 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0,
          boolean p1) {
        target.onTagCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_recode_tag_dad, "field 'editRecodeTagDad', method 'onTagCheckedChanged', and method 'onTagClick'");
    target.editRecodeTagDad = finder.castView(view, R.id.edit_recode_tag_dad, "field 'editRecodeTagDad'", CheckBox.class);
    view2131558568 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0,
          boolean p1) {
        target.onTagCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_recode_tag_lover, "field 'editRecodeTagLover', method 'onTagCheckedChanged', and method 'onTagClick'");
    target.editRecodeTagLover = finder.castView(view, R.id.edit_recode_tag_lover, "field 'editRecodeTagLover'", CheckBox.class);
    view2131558569 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0,
          boolean p1) {
        target.onTagCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_recode_tag_child, "field 'editRecodeTagChild', method 'onTagCheckedChanged', and method 'onTagClick'");
    target.editRecodeTagChild = finder.castView(view, R.id.edit_recode_tag_child, "field 'editRecodeTagChild'", CheckBox.class);
    view2131558570 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0,
          boolean p1) {
        target.onTagCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_recode_tag_wife, "field 'editRecodeTagWife', method 'onTagCheckedChanged', and method 'onTagClick'");
    target.editRecodeTagWife = finder.castView(view, R.id.edit_recode_tag_wife, "field 'editRecodeTagWife'", CheckBox.class);
    view2131558571 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0,
          boolean p1) {
        target.onTagCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_recode_tag_husband, "field 'editRecodeTagHusband', method 'onTagCheckedChanged', and method 'onTagClick'");
    target.editRecodeTagHusband = finder.castView(view, R.id.edit_recode_tag_husband, "field 'editRecodeTagHusband'", CheckBox.class);
    view2131558572 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0,
          boolean p1) {
        target.onTagCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_recode_tag_workmate, "field 'editRecodeTagWorkmate', method 'onTagCheckedChanged', and method 'onTagClick'");
    target.editRecodeTagWorkmate = finder.castView(view, R.id.edit_recode_tag_workmate, "field 'editRecodeTagWorkmate'", CheckBox.class);
    view2131558573 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0,
          boolean p1) {
        target.onTagCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick(p0);
      }
    });
    // The tag text and tag layout are plain lookups with no listeners.
    target.editRecodeTagTv = finder.findRequiredViewAsType(source, R.id.edit_recode_tag_tv, "field 'editRecodeTagTv'", TextView.class);
    target.editRecodeTagLayout = finder.findRequiredViewAsType(source, R.id.edit_recode_tag_layout, "field 'editRecodeTagLayout'", LinearLayout.class);
    target.editRecodeTimeTv = finder.findRequiredViewAsType(source, R.id.edit_recode_time_tv, "field 'editRecodeTimeTv'", TextView.class);
    // The time, birth and address rows are clickable RelativeLayouts sent to onClick, while the
    // TextViews inside them are bound without listeners.
    view = finder.findRequiredView(source, R.id.edit_recode_time_layout, "field 'editRecodeTimeLayout' and method 'onClick'");
    target.editRecodeTimeLayout = finder.castView(view, R.id.edit_recode_time_layout, "field 'editRecodeTimeLayout'", RelativeLayout.class);
    view2131558575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editRecodeBornTv = finder.findRequiredViewAsType(source, R.id.edit_recode_born_tv, "field 'editRecodeBornTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.edit_recode_born_layout, "field 'editRecodeBornLayout' and method 'onClick'");
    target.editRecodeBornLayout = finder.castView(view, R.id.edit_recode_born_layout, "field 'editRecodeBornLayout'", RelativeLayout.class);
    view2131558578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editRecodeAddrTv = finder.findRequiredViewAsType(source, R.id.edit_recode_addr_tv, "field 'editRecodeAddrTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.edit_recode_addr_layout, "field 'editRecodeAddrLayout' and method 'onClick'");
    target.editRecodeAddrLayout = finder.castView(view, R.id.edit_recode_addr_layout, "field 'editRecodeAddrLayout'", RelativeLayout.class);
    view2131558581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete button also goes through onClick and is told apart by its id.
    view = finder.findRequiredView(source, R.id.edit_recode_delete_btn, "field 'editRecodeDeleteBtn' and method 'onClick'");
    target.editRecodeDeleteBtn = finder.castView(view, R.id.edit_recode_delete_btn, "field 'editRecodeDeleteBtn'", Button.class);
    view2131558584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar ids are looked up in the same source, so the toolbar views must be part of the
    // layout this activity binds.
    view = finder.findRequiredView(source, R.id.toolbar_back_ib, "field 'toolbarBackIb' and method 'onClick'");
    target.toolbarBackIb = finder.castView(view, R.id.toolbar_back_ib, "field 'toolbarBackIb'", ImageButton.class);
    view2131558747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title and menu are bound for the activity to set up itself; they get no listener here.
    target.toolbarTitleTv = finder.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarMenu = finder.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", ImageButton.class);
    view = finder.findRequiredView(source, R.id.toolbar_btn, "field 'toolbarBtn' and method 'onClick'");
    target.toolbarBtn = finder.castView(view, R.id.toolbar_btn, "field 'toolbarBtn'", Button.class);
    view2131559197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last and without a listener, so unbind only clears the field.
    target.editRecodeLayout02 = finder.findRequiredViewAsType(source, R.id.edit_recode_layout02, "field 'editRecodeLayout02'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and every field write below use a single read of the
    // field.
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding the views, so the view hierarchy can be
    // collected even if the activity object lives longer.
    target.editRecodeNameEt = null;
    target.editRecodeFemaleCb = null;
    target.editRecodeMaleCb = null;
    target.editRecodePhotoPickIb = null;
    target.editRecodePhotoShowIv = null;
    target.tagArrowIv = null;
    target.editRecodeChooseTag = null;
    target.editRecodeTagFriend = null;
    target.editRecodeTagMon = null;
    target.editRecodeTagDad = null;
    target.editRecodeTagLover = null;
    target.editRecodeTagChild = null;
    target.editRecodeTagWife = null;
    target.editRecodeTagHusband = null;
    target.editRecodeTagWorkmate = null;
    target.editRecodeTagTv = null;
    target.editRecodeTagLayout = null;
    target.editRecodeTimeTv = null;
    target.editRecodeTimeLayout = null;
    target.editRecodeBornTv = null;
    target.editRecodeBornLayout = null;
    target.editRecodeAddrTv = null;
    target.editRecodeAddrLayout = null;
    target.editRecodeDeleteBtn = null;
    target.toolbarBackIb = null;
    target.toolbarTitleTv = null;
    target.toolbarMenu = null;
    target.toolbarBtn = null;
    target.editRecodeLayout02 = null;

    // Removing each listener drops the anonymous listener objects that hold target and finder, so
    // the views no longer keep the activity reachable; each view field is then nulled as well.
    view2131558561.setOnClickListener(null);
    view2131558561 = null;
    view2131558560.setOnClickListener(null);
    view2131558560 = null;
    view2131558558.setOnClickListener(null);
    view2131558558 = null;
    view2131558557.setOnClickListener(null);
    view2131558557 = null;
    view2131558562.setOnClickListener(null);
    view2131558562 = null;
    ((CompoundButton) view2131558566).setOnCheckedChangeListener(null);
    view2131558566.setOnClickListener(null);
    view2131558566 = null;
    ((CompoundButton) view2131558567).setOnCheckedChangeListener(null);
    view2131558567.setOnClickListener(null);
    view2131558567 = null;
    ((CompoundButton) view2131558568).setOnCheckedChangeListener(null);
    view2131558568.setOnClickListener(null);
    view2131558568 = null;
    ((CompoundButton) view2131558569).setOnCheckedChangeListener(null);
    view2131558569.setOnClickListener(null);
    view2131558569 = null;
    ((CompoundButton) view2131558570).setOnCheckedChangeListener(null);
    view2131558570.setOnClickListener(null);
    view2131558570 = null;
    ((CompoundButton) view2131558571).setOnCheckedChangeListener(null);
    view2131558571.setOnClickListener(null);
    view2131558571 = null;
    ((CompoundButton) view2131558572).setOnCheckedChangeListener(null);
    view2131558572.setOnClickListener(null);
    view2131558572 = null;
    ((CompoundButton) view2131558573).setOnCheckedChangeListener(null);
    view2131558573.setOnClickListener(null);
    view2131558573 = null;
    view2131558575.setOnClickListener(null);
    view2131558575 = null;
    view2131558578.setOnClickListener(null);
    view2131558578 = null;
    view2131558581.setOnClickListener(null);
    view2131558581 = null;
    view2131558584.setOnClickListener(null);
    view2131558584 = null;
    view2131558747.setOnClickListener(null);
    view2131558747 = null;
    view2131559197.setOnClickListener(null);
    view2131559197 = null;

    // Cleared last; this is the value the check at the top of unbind reads.
    this.target = null;
  }
}
