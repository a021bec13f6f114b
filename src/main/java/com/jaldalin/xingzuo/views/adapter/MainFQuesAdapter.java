/*
 * Binds question records into RecyclerView rows built on BaseRVAdapter. Each row shows the title,
 * asker, reply count, relative time, an optional preview image, the asker's avatar and a reward
 * badge. onBindItemViewHolder sets the text fields first, then waits for the title to be laid out
 * before choosing whether to show the content line, then hands the reward badge to showPayImage.
 * All images load through the ImageLoader given to the constructor. Tapping the avatar or the name
 * opens StargazerActivity for that row's user, and footer rows get a fixed background before the
 * base class binds them.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.views.activities.ques.StargazerActivity;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

/**
 * 首页提问Fragment的adpater
 *
 */
public class MainFQuesAdapter extends BaseRVAdapter<XzQuesJson> {
    private ImageLoader mImageLoader;
    private DisplayImageOptions options;

    /**
     * Keeps the caller's ImageLoader, which loads every preview and avatar image in the rows;
     * display options come from AppUtil.
     */
    public MainFQuesAdapter(ImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
        options = AppUtil.getImageOptions();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_main_quies_item, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        // data is final because the delayed Runnable and the click listener below both read it
        // after this method returns.
        final XzQuesJson data = getData().get(position);
        myHolder.setText(R.id.main_ques_item_title, data.getTitle())
                .setText(R.id.main_ques_item_name_tv, data.getUsername())
                .setText(R.id.main_ques_item_reply_tv, data.getReplynum() + " 回答")
                .setText(R.id.main_ques_item_time_tv, TimeUtil.getTimeForNow(data.getCreatetime()))
        ;
        final TextView titleTv = (TextView) myHolder.getView(R.id.main_ques_item_title);
        final TextView contentTv = (TextView) myHolder.getView(R.id.main_ques_item_content);
        // getLineCount is only meaningful after the TextView has been laid out, so the check waits
        // 50 ms. A title that wraps to exactly two lines hides the content line; any other line
        // count shows it, e.g. a short one-line title gives a count of 1 and the content text is
        // set.
        titleTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (titleTv.getLineCount() == 2) {
                    contentTv.setVisibility(View.GONE);
                } else {
                    contentTv.setVisibility(View.VISIBLE);
                    contentTv.setText(data.getContent());
                }
            }
        }, 50);

        showPayImage(myHolder, data.getGold());

        String imgStr = data.getImgurl();
        ImageView imageView = (ImageView) myHolder.getView(R.id.ques_item_img);
        if (!TextUtils.isEmpty(imgStr)) {
            // imgurl may hold several addresses joined by '#', and only the first is shown, e.g.
            // "a.jpg#b.jpg" yields "a.jpg", which getRealUrl then turns into the address actually
            // loaded.
            String[] images = imgStr.split("#");
            images[0] = StringUtil.getRealUrl(images[0]);
            mImageLoader.displayImage(images[0], imageView
                    , AppUtil.getImageOptions());
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        ImageView headView = (ImageView) myHolder.getView(R.id.main_ques_item_head);
        String url = StringUtil.getRealUrl(data.getUserhead());
        // The avatar is loaded only when the raw userhead is non-empty; url is computed before the
        // check but used only inside it.
        if (!TextUtils.isEmpty(data.getUserhead())) {
            mImageLoader.displayImage(url, headView, AppUtil.getHeadImageOptions(0));
        }
        // One listener serves both the avatar and the name, passing the asker's name, avatar and
        // user id to StargazerActivity.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), StargazerActivity.class);
                intent.putExtra("name", data.getUsername());
                intent.putExtra("head", data.getUserhead());
                intent.putExtra("uid", data.getUserid());
                getContext().startActivity(intent);
            }
        };
        headView.setOnClickListener(listener);
        myHolder.getView(R.id.main_ques_item_name_tv)
                .setOnClickListener(listener);

    }

    /**
     * Picks one of three reward tiers from gold and tints both badge texts to match: up to 100
     * uses f2 with type01, 101 to 500 uses f7 with type02, and above 500 uses e8 with type03. For
     * example, gold 300 falls in the middle tier.
     */
    private void showPayImage(SparseArrayViewHolder myHolder, Integer gold) {
        ImageView view = (ImageView) myHolder.getView(R.id.ques_pay_type);
        TextView iconView = (TextView) myHolder.getView(R.id.ques_pay_text_type);
        TextView moneyView = (TextView) myHolder.getView(R.id.ques_pay_text_money);
        int color;
        if (gold <= 100) {
            // Context.getColor exists from API 23, so older versions read the color through
            // Resources.
            if (Build.VERSION.SDK_INT >= 23) {
                color = getContext().getColor(R.color.color_ques_item_f2);
            } else {
                color = getContext().getResources().getColor(R.color.color_ques_item_f2);
            }
            view.setImageResource(R.drawable.ques_pay_type01);
        } else if (gold > 100 && gold <= 500) {
            if (Build.VERSION.SDK_INT >= 23) {
                color = getContext().getColor(R.color.color_ques_item_f7);
            } else {
                color = getContext().getResources().getColor(R.color.color_ques_item_f7);
            }
            view.setImageResource(R.drawable.ques_pay_type02);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                color = getContext().getColor(R.color.color_ques_item_e8);
            } else {
                color = getContext().getResources().getColor(R.color.color_ques_item_e8);
            }
            view.setImageResource(R.drawable.ques_pay_type03);
        }
        iconView.setTextColor(color);
        moneyView.setTextColor(color);
        // Appending an empty string turns the number into text, e.g. 300 becomes "300".
        moneyView.setText(gold + "");
    }

    @Override
    protected boolean onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Colors the footer row before handing it to the base class, whose return value is passed
        // through unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            holder.itemView.setBackgroundColor(getContext().getColor(R.color.text_f7));
        } else {
            holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.text_f7));
        }
        return super.onBindFooterViewHolder(holder, position);
    }
}
