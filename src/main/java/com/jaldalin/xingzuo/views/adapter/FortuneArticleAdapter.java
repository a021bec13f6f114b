/*
 * Shows one article as a list. The constructor inflates a header, loads the article HTML into its
 * WebView once, wires the reward button and hands the header to addHeader, while the comment rows
 * below come from getData(). Title, type and relative time are bound again in onBindHeadViewHolder
 * each time the header binds, but the WebView is not reloaded there. A load listener set after the
 * page has finished is never called, since only onPageFinished calls it.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.InfoJson;
import com.jaldalin.xingzuo.model.greandao.bean.InfoReplyJson;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.fortune.ExceptionalActivity;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

/**
 * 文章详情的adapter：头部显示文章内容和打赏按钮，下面是评论
 */
public class FortuneArticleAdapter extends BaseRVAdapter<InfoReplyJson> {

    private InfoJson info;
    private DisplayImageOptions headOptions;
    private OnWebViewLoadCompleteListener loadCompleteListener;

    /**
     * The article body is loaded into the header's WebView here, once. When the page has finished
     * loading, OnWebViewLoadCompleteListener.onLoadComplete is called.
     */
    public FortuneArticleAdapter(final BaseActivity activity, final InfoJson info) {
        this.info = info;
        headOptions = AppUtil.getHeadImageOptions(0);

        // The content view is passed only for layout params; false keeps the header from being
        // attached to it, so the list can add it as a row.
        View headView = LayoutInflater.from(activity)
                .inflate(R.layout.fortune_article_header, (ViewGroup) activity.getContentView(), false);
        SparseArrayViewHolder headHolder = new SparseArrayViewHolder(headView);
        WebView webView = headHolder.getView(R.id.fortune_article_header_web);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The field is read when the page finishes, not when the client is made, so a
                // listener set after construction still fires if it arrives first.
                if (loadCompleteListener != null) loadCompleteListener.onLoadComplete();
            }
        });
        // With a null base URL the page loads as about:blank, so only absolute URLs in the content
        // resolve.
        webView.loadDataWithBaseURL(null, info.getContent(), "text/html", "utf-8", null);
        // 打赏
        headHolder.setOnClickListener(R.id.fortune_article_header_reward, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reward screen receives the article id under inid and the title under title.
                Intent intent = new Intent(activity, ExceptionalActivity.class);
                intent.putExtra("inid", info.getInid());
                intent.putExtra("title", info.getTitle());
                activity.startActivity(intent);
            }
        });
        addHeader(headView, headHolder);
    }

    public void setLoadCompleteListener(OnWebViewLoadCompleteListener loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

    @Override
    protected void onBindHeadViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        myHolder.setText(R.id.fortune_article_header_title, info.getTitle())
                .setText(R.id.fortune_article_header_type, info.getType())
                .setText(R.id.fortune_article_header_time, TimeUtil.getTimeForNow(info.getCreatetime()));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fortune_article_reply_item, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        // Rows reuse FortuneArticleReplyAdapter's layout and binding, so comments look alike on
        // both screens; only the reply button differs.
        FortuneArticleReplyAdapter.bindReply(myHolder, getData().get(position), headOptions);
        // Replying to one comment is done on the reply screen.
        myHolder.getView(R.id.fortune_reply_item_reply).setVisibility(View.GONE);
    }

    public interface OnWebViewLoadCompleteListener {
        void onLoadComplete();
    }
}
