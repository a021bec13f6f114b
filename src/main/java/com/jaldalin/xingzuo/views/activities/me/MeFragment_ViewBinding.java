/*
 * Wires the fragment's views to its fields and routes clicks from nine views to the fragment's
 * onItemClick, then undoes all of it on unbind. The constructor looks up each view by ID in source
 * through the Finder and stores it in the fragment. It also keeps its own reference to every
 * clickable view. unbind must be called at most once after construction: it nulls the fragment's
 * fields, removes the listeners through those references, and clears target so that a second call
 * throws.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;

/**
 * The type parameter lets the same binding fill the inherited fields of any MeFragment subclass.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Each of these View fields keeps a clickable view so that unbind can still detach its listener
   * after the fragment's own fields have been nulled.
   */
  private View noteBtnView;

  private View meMeinfoLayoutView;

  private View meMyaskLayoutView;

  private View meMyanswerLayoutView;

  private View meMypokectLayoutView;

  private View meManagerLayoutView;

  private View meMasterLayoutView;

  private View meAboutLayoutView;

  private View meCollectLayoutView;

  /**
   * target is final because each anonymous listener captures it, so every listener holds the
   * fragment until unbind detaches it.
   */
  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from source, and the description string names
    // the field and method in that error. Lookup and cast are split so the uncast View can receive
    // the listener.
    view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'noteBtn' and method 'onItemClick'");
    target.noteBtn = finder.castView(view, R.id.toolbar_menu, "field 'noteBtn'", ImageButton.class);
    noteBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same method with itself as the argument, so any
        // per-row behaviour has to be decided from p0.
        target.onItemClick(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one call and throws on a missing ID or wrong type.
    target.meHead = finder.findRequiredViewAsType(source, R.id.me_head, "field 'meHead'", ImageView.class);
    target.meUsernameTv = finder.findRequiredViewAsType(source, R.id.me_username_tv, "field 'meUsernameTv'", TextView.class);
    target.meConstellationTv = finder.findRequiredViewAsType(source, R.id.me_constellation_tv, "field 'meConstellationTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.me_meinfo_layout, "field 'meMeinfoLayout' and method 'onItemClick'");
    target.meMeinfoLayout = finder.castView(view, R.id.me_meinfo_layout, "field 'meMeinfoLayout'", RelativeLayout.class);
    meMeinfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.infoTv = finder.findRequiredViewAsType(source, R.id.me_info_tv, "field 'infoTv'", TextView.class);
    target.meAskCountTv = finder.findRequiredViewAsType(source, R.id.me_ask_count_tv, "field 'meAskCountTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.me_myask_layout, "field 'meMyaskLayout' and method 'onItemClick'");
    target.meMyaskLayout = finder.castView(view, R.id.me_myask_layout, "field 'meMyaskLayout'", RelativeLayout.class);
    meMyaskLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.meMyanswerCountTv = finder.findRequiredViewAsType(source, R.id.me_myanswer_count_tv, "field 'meMyanswerCountTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.me_myanswer_layout, "field 'meMyanswerLayout' and method 'onItemClick'");
    target.meMyanswerLayout = finder.castView(view, R.id.me_myanswer_layout, "field 'meMyanswerLayout'", RelativeLayout.class);
    meMyanswerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_mypokect_layout, "field 'meMypokectLayout' and method 'onItemClick'");
    target.meMypokectLayout = finder.castView(view, R.id.me_mypokect_layout, "field 'meMypokectLayout'", RelativeLayout.class);
    meMypokectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_manager_layout, "field 'meManagerLayout' and method 'onItemClick'");
    target.meManagerLayout = finder.castView(view, R.id.me_manager_layout, "field 'meManagerLayout'", RelativeLayout.class);
    meManagerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_master_layout, "field 'meMasterLayout' and method 'onItemClick'");
    target.meMasterLayout = finder.castView(view, R.id.me_master_layout, "field 'meMasterLayout'", RelativeLayout.class);
    meMasterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_about_layout, "field 'meAboutLayout' and method 'onItemClick'");
    target.meAboutLayout = finder.castView(view, R.id.me_about_layout, "field 'meAboutLayout'", RelativeLayout.class);
    meAboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.stargazerTv = finder.findRequiredViewAsType(source, R.id.me_level_tv, "field 'stargazerTv'", TextView.class);
    target.xzStarLevelIB = finder.findRequiredViewAsType(source, R.id.xzlevelname, "field 'xzStarLevelIB'", ImageView.class);
    view = finder.findRequiredView(source, R.id.me_mycollect_layout, "field 'meCollectLayout' and method 'onItemClick'");
    target.meCollectLayout = finder.castView(view, R.id.me_mycollect_layout, "field 'meCollectLayout'", RelativeLayout.class);
    meCollectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Bound without a listener; only the nine views above get click handling from this class.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.me_meinfo_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: after the first call target is null, so a second call fails
    // fast instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's view fields lets the old view hierarchy be collected while the
    // fragment object lives on; fragment code that reads these fields after unbind sees null.
    target.noteBtn = null;
    target.meHead = null;
    target.meUsernameTv = null;
    target.meConstellationTv = null;
    target.meMeinfoLayout = null;
    target.infoTv = null;
    target.meAskCountTv = null;
    target.meMyaskLayout = null;
    target.meMyanswerCountTv = null;
    target.meMyanswerLayout = null;
    target.meMypokectLayout = null;
    target.meManagerLayout = null;
    target.meMasterLayout = null;
    target.meAboutLayout = null;
    target.stargazerTv = null;
    target.xzStarLevelIB = null;
    target.meCollectLayout = null;
    target.refreshLayout = null;

    // Detaching each listener breaks the path from the view back to the fragment held by the
    // anonymous listener. These fields would throw NullPointerException if unbind ran twice, which
    // the guard above prevents.
    noteBtnView.setOnClickListener(null);
    noteBtnView = null;
    meMeinfoLayoutView.setOnClickListener(null);
    meMeinfoLayoutView = null;
    meMyaskLayoutView.setOnClickListener(null);
    meMyaskLayoutView = null;
    meMyanswerLayoutView.setOnClickListener(null);
    meMyanswerLayoutView = null;
    meMypokectLayoutView.setOnClickListener(null);
    meMypokectLayoutView = null;
    meManagerLayoutView.setOnClickListener(null);
    meManagerLayoutView = null;
    meMasterLayoutView.setOnClickListener(null);
    meMasterLayoutView = null;
    meAboutLayoutView.setOnClickListener(null);
    meAboutLayoutView = null;
    meCollectLayoutView.setOnClickListener(null);
    meCollectLayoutView = null;

    // Marks the binding as cleared for the guard at the top.
    this.target = null;
  }
}
