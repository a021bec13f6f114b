/*
 * Lists OtherItem answers as rows with relative time, content, tips, a reply count and a state
 * marker whose visibility follows the item's status. The inflater is created on the first holder
 * and reused for later ones, and each bind sets every field of the row so recycled views show only
 * the current item.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.OtherItem;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

public class StargazerAnswerAdapter extends BaseRVAdapter<OtherItem> {

    private ImageLoader mImageLoader;
    private LayoutInflater inflater;
    private DisplayImageOptions options;

    public StargazerAnswerAdapter() {
        mImageLoader = ImageLoader.getInstance();
        options = AppUtil.getImageOptions();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.framgment_startgazer_item, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = SparseArrayViewHolder.class.cast(holder);
        OtherItem data = getData().get(position);
        // Each setText returns the holder, allowing the chain; the reply count gets the suffix "
        // 回复", so 5 becomes "5 回复".
        myHolder.setText(R.id.stargazer_item_time, TimeUtil.getTimeForNow(data.getCreatetime())).
                setText(R.id.stargazer_item_content, data.getContent()).
                setText(R.id.stargazer_item_info, data.getTips()).
                setText(R.id.stargazer_item_replycount, data.getReplynum() + " 回复");
        // Both branches set visibility because holders are recycled: without the VISIBLE branch, a
        // row once bound to a status-0 item would keep the marker hidden for later items. Only
        // status 0 hides it; any other value shows it.
        if (data.getStatus() == 0) {
            myHolder.getView(R.id.stargazer_item_state).setVisibility(View.GONE);
        } else {
            myHolder.getView(R.id.stargazer_item_state).setVisibility(View.VISIBLE);
        }
    }

}
