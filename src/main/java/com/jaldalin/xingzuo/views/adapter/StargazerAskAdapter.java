/*
 * Renders XzQuesJson questions as rows with time, content, title, a gold price, an answer count
 * and an optional thumbnail. The thumbnail comes from the first '#'-separated entry of the image
 * field, resolved through StringUtil.getRealUrl and loaded with options built once in the
 * constructor. The inflater is cached from the first holder's parent.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

public class StargazerAskAdapter extends BaseRVAdapter<XzQuesJson> {

    private ImageLoader mImageLoader;
    private LayoutInflater inflater;
    private DisplayImageOptions options;

    public StargazerAskAdapter() {
        mImageLoader = ImageLoader.getInstance();
        options = AppUtil.getImageOptions();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.framgment_startgazer_ask_item, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = SparseArrayViewHolder.class.cast(holder);
        XzQuesJson data = getData().get(position);
        // Gold is shown after the fullwidth currency sign and the count after " 回答", so gold 10
        // with 2 replies gives "￥10" and "2 回答".
        myHolder.setText(R.id.stargazer_item_time, TimeUtil.getTimeForNow(data.getCreatetime())).
                setText(R.id.stargazer_item_content, data.getContent()).
                setText(R.id.stargazer_item_pay, "￥" + data.getGold()).
                setText(R.id.stargazer_item_title, data.getTitle()).
                setText(R.id.stargazer_item_replycount, data.getReplynum() + " 回答");
        String images = data.getImgurl();
        ImageView headImg = (ImageView) myHolder.getView(R.id.stargazer_item_image);
        // A null or empty image field hides the view; the other branch shows it again because a
        // recycled row may still carry GONE from an earlier item.
        if (TextUtils.isEmpty(images)) {
            headImg.setVisibility(View.GONE);
        } else {
            headImg.setVisibility(View.VISIBLE);
            // Only the first entry is displayed: "a.jpg#b.jpg" splits into two parts and just
            // a.jpg is loaded, while a value without '#' gives one element holding the whole
            // string.
            String[] imgAry = images.split("#");
            imgAry[0] = StringUtil.getRealUrl(imgAry[0]);
            mImageLoader.displayImage(imgAry[0], headImg, options);
        }
    }

}
