/*
 * Finds each ArticleActivity view by id in the source and stores it in the activity's fields. It
 * also sends clicks on the seven clickable views to onBtnClick through debouncing listeners. The
 * constructor does all of this in one pass. unbind undoes it by nulling the fields, detaching the
 * listeners and dropping target, so a second unbind throws.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class ArticleActivity_ViewBinding<T extends ArticleActivity> implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind, and its null state marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after it has
   * nulled the activity's fields.
   */
  private View fortuneArticleBackView;
  private View articleShareView;
  private View articleCommentView;
  private View articleReplyView;
  private View articleCollectView;
  private View articleEtView;
  private View articleReplySendBtnView;

  public ArticleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing from the layout; the description string
    // names the field it was meant for.
    target.fortuneArticleRv = finder.findRequiredViewAsType(source, R.id.fortune_article_rv, "field 'fortuneArticleRv'", AutoLoadRecyclerView.class);
    // Clickable views are looked up raw, then cast for the field, and the raw view is kept for
    // detaching its listener later.
    view = finder.findRequiredView(source, R.id.fortune_article_back, "field 'fortuneArticleBack' and method 'onBtnClick'");
    target.fortuneArticleBack = finder.castView(view, R.id.fortune_article_back, "field 'fortuneArticleBack'", ImageButton.class);
    fortuneArticleBackView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // does not run onBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_share, "field 'fortuneArticleShare' and method 'onBtnClick'");
    target.fortuneArticleShare = finder.castView(view, R.id.article_share, "field 'fortuneArticleShare'", ImageButton.class);
    articleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_comment, "field 'articleComment' and method 'onBtnClick'");
    target.articleComment = finder.castView(view, R.id.article_comment, "field 'articleComment'", ImageButton.class);
    articleCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The count label is only assigned and gets no click handler.
    target.commentCountTv = finder.findRequiredViewAsType(source, R.id.article_comment_count, "field 'commentCountTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.article_reply, "field 'articleReply' and method 'onBtnClick'");
    target.articleReply = finder.castView(view, R.id.article_reply, "field 'articleReply'", FrameLayout.class);
    articleReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_collect, "field 'articleCollect' and method 'onBtnClick'");
    target.articleCollect = finder.castView(view, R.id.article_collect, "field 'articleCollect'", CheckBox.class);
    articleCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_et, "field 'articleEt' and method 'onBtnClick'");
    target.articleEt = finder.castView(view, R.id.article_et, "field 'articleEt'", EditText.class);
    articleEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The menu layout is only assigned; ArticleActivity controls its visibility.
    target.menulayout = finder.findRequiredViewAsType(source, R.id.article_menu_layout, "field 'menulayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.article_reply_send_btn, "field 'sendBtn' and method 'onBtnClick'");
    target.sendBtn = finder.castView(view, R.id.article_reply_send_btn, "field 'sendBtn'", Button.class);
    articleReplySendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The refresh layout is only assigned; the activity hands it to setSwipeRefreshLayout.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.fortune_article_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field that the constructor filled, so the activity keeps no view references
    // after unbinding.
    target.fortuneArticleRv = null;
    target.fortuneArticleBack = null;
    target.fortuneArticleShare = null;
    target.articleComment = null;
    target.commentCountTv = null;
    target.articleReply = null;
    target.articleCollect = null;
    target.articleEt = null;
    target.menulayout = null;
    target.sendBtn = null;
    target.refreshLayout = null;

    // Listeners are removed through the saved references, because the activity's fields were
    // nulled above.
    fortuneArticleBackView.setOnClickListener(null);
    fortuneArticleBackView = null;
    articleShareView.setOnClickListener(null);
    articleShareView = null;
    articleCommentView.setOnClickListener(null);
    articleCommentView = null;
    articleReplyView.setOnClickListener(null);
    articleReplyView = null;
    articleCollectView.setOnClickListener(null);
    articleCollectView = null;
    articleEtView.setOnClickListener(null);
    articleEtView = null;
    articleReplySendBtnView.setOnClickListener(null);
    articleReplySendBtnView = null;

    // Clearing target makes any later unbind fail the guard at the top.
    this.target = null;
  }
}
