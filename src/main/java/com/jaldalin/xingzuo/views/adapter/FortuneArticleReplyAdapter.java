/*
 * Lists an article's replies. Each row is filled by the static bindReply and then gets a reply
 * button, whose tap passes that row's InfoReplyJson to the listener set through
 * setOnReplyBtnListener; with no listener set the tap does nothing. FortuneArticleAdapter reuses
 * bindReply with the same row layout.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.InfoReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;
import com.jaldalin.xingzuo.views.utils.ConstellationUtil;

/**
 * 文章评论列表的adapter，每行的回复按钮把该条评论交给OnItemBtnClickListener
 */
public class FortuneArticleReplyAdapter extends BaseRVAdapter<InfoReplyJson> {

    private OnItemBtnClickListener onReplyBtnListener;
    private DisplayImageOptions headOptions;

    public FortuneArticleReplyAdapter() {
        headOptions = AppUtil.getHeadImageOptions(0);
    }

    public void setOnReplyBtnListener(OnItemBtnClickListener onReplyBtnListener) {
        this.onReplyBtnListener = onReplyBtnListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fortune_article_reply_item, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        final InfoReplyJson data = getData().get(position);
        bindReply(myHolder, data, headOptions);

        // Visibility and listener are set on every bind, in both branches, because a recycled row
        // may still carry another reply's state.
        Button replyBtn = myHolder.getView(R.id.fortune_reply_item_reply);
        XzUser user = XzUserManager.getInstance().getXzUser();
        // Users cannot reply to their own reply. When nobody is logged in the button stays visible.
        if (user != null && data.getUid() != null && data.getUid() == user.getUserid()) {
            replyBtn.setVisibility(View.GONE);
        } else {
            replyBtn.setVisibility(View.VISIBLE);
            replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is the item captured at bind time, so the listener gets the reply that
                    // row showed.
                    if (onReplyBtnListener != null) onReplyBtnListener.onClick(data);
                }
            });
        }
    }

    /**
     * Fills one reply row: author head, name and level, floor, time and text. The article screen
     * shows its replies with the same row.
     */
    static void bindReply(SparseArrayViewHolder holder, InfoReplyJson data, DisplayImageOptions headOptions) {
        // The time passes the pattern yyyy/MM/dd HH:mm to TimeUtil.getTimeForNow, unlike the
        // article header, which calls it without a pattern.
        holder.setText(R.id.fortune_reply_item_username, data.getUsername())
                .setText(R.id.fortune_reply_item_flow, data.getFlow())
                .setText(R.id.fortune_reply_item_time, TimeUtil.getTimeForNow(data.getCreatetime(), "yyyy/MM/dd HH:mm"))
                .setText(R.id.fortune_reply_item_content, data.getContent());
        ImageView headView = holder.getView(R.id.fortune_reply_item_head);
        // The head URL goes through StringUtil.getRealUrl first; headOptions comes from the
        // caller, and both adapters build it with AppUtil.getHeadImageOptions(0).
        ImageLoader.getInstance().displayImage(StringUtil.getRealUrl(data.getUserhead()), headView, headOptions);
        ImageView levelView = holder.getView(R.id.fortune_reply_item_level);
        // The level icon depends on the reply's type as well as its level.
        ConstellationUtil.setupAllLevel(levelView, data.getType(), data.getUlevel());
    }

    public interface OnItemBtnClickListener {
        void onClick(InfoReplyJson data);
    }
}
