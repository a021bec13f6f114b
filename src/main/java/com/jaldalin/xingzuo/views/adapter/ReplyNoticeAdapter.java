/*
 * Renders each ToReplyJson entry of a RecyclerView list as a reply notice row with tip text,
 * creation time, "username:content" and a head image loaded through Universal Image Loader. The
 * loader singleton and head display options are fetched once in the constructor and reused for
 * every bind. The inflater is created lazily on the first view holder.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.ToReplyJson;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

public class ReplyNoticeAdapter extends BaseRVAdapter<ToReplyJson> {

    private ImageLoader mImageLoader;
    private LayoutInflater inflater;
    private DisplayImageOptions options;

    public ReplyNoticeAdapter() {
        mImageLoader = ImageLoader.getInstance();
        options = AppUtil.getHeadImageOptions(0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Built from the first parent's context and reused by every later holder.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fragment_me_notice_item, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = SparseArrayViewHolder.class.cast(holder);
        ToReplyJson data = getData().get(position);
        // setText returns the holder, which lets the fields be chained; the content line joins
        // name and text with a colon, so username "a" and content "hi" give "a:hi".
        myHolder.setText(R.id.me_notice_item_title02, data.getTips()).
                setText(R.id.me_notice_item_time, TimeUtil.getTimeForNow(data.getCreattime())).
                setText(R.id.me_notice_item_content, data.getUsername() + ":" + data.getContent());
        // The stored head value is turned into a loadable URL by StringUtil.getRealUrl before
        // display, using the options prepared in the constructor.
        mImageLoader.displayImage(StringUtil.getRealUrl(data.getUserhead()), (ImageView) myHolder.getView(R.id.me_notice_item_head), options);
    }

}
