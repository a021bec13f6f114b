/*
 * Lists the user's collected questions with the same collect or uncollect toggle as the article
 * list. Binding fills the title, content, answer count, reward, user name and avatar, with the
 * avatar URL passed through StringUtil.getRealUrl. The initial button state comes from the
 * uncollected set through CollectArticleAdapter.showCollectState. A click flips the button,
 * updates the set, and reports through XzUserManager.collect with the hosting fragment.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.CollQuesJson;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

public class CollectQuesAdapter extends BaseRVAdapter<CollQuesJson> {

    private ImageLoader mImageLoader;
    private DisplayImageOptions mHeadOption;
    private BaseFragment activity;
    /**
     * Cids uncollected through this adapter; a cid not in the set is shown as collected, and the
     * set is what a rebind reads.
     */
    private final Set<Integer> uncollected = new HashSet<>();

    public CollectQuesAdapter(BaseFragment activity) {
        this.activity = activity;
        this.mImageLoader = ImageLoader.getInstance();
        this.mHeadOption = AppUtil.getHeadImageOptions(0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_collect_item, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        final CollQuesJson data = getData().get(position);
        // The numbers are formatted by string concatenation, so a reply count of 3 shows "3个回答"
        // and a gold value of 5 shows "￥5".
        myHolder.setText(R.id.collect_item_title, data.getTitle())
                .setText(R.id.collect_item_content, data.getContent())
                .setText(R.id.collect_item_reply, data.getReplynum() + "个回答")
                .setText(R.id.collect_item_pay, "￥"+data.getGold())
                .setText(R.id.collect_item_name, data.getUsername());
        String iconUrl = data.getUserhead();
        iconUrl = StringUtil.getRealUrl(iconUrl);
        mImageLoader.displayImage(iconUrl, (ImageView) myHolder.getView(R.id.collect_item_head), mHeadOption);
        final Button collectBtn = myHolder.getView(R.id.collect_item_collect);
        // Shares the article list's helper, so both lists show the same label and icon for each
        // state.
        CollectArticleAdapter.showCollectState(collectBtn, !uncollected.contains(data.getCid()));
        collectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label reflects the item's state on bind. "取消收藏" means the question is
                // collected now, so a click reverts the label and icon and passes 1 as the last
                // argument; the other branch passes 0. The second argument 0 marks questions.
                if ("取消收藏".equals(collectBtn.getText())) {
                    collectBtn.setText("收藏");
                    Drawable drawable;
                    // Resources.getDrawable(int, Theme) exists from API 21; the bounds are set
                    // because setCompoundDrawables uses them as given.
                    if (Build.VERSION.SDK_INT >= 21) {
                        drawable = getContext().getResources().getDrawable(R.drawable.icon_me_collect_normal, null);
                    } else {
                        drawable = getContext().getResources().getDrawable(R.drawable.icon_me_collect_normal);
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    collectBtn.setCompoundDrawables(null, null, drawable, null);
                    // The set is updated in both branches before collect is called, so the next
                    // bind shows the new state.
                    uncollected.add(data.getCid());
                    XzUserManager.getInstance().collect(activity, 0,data.getCid(),1);
                } else {
                    collectBtn.setText("取消收藏");
                    Drawable drawable;
                    if (Build.VERSION.SDK_INT >= 21) {
                        drawable = getContext().getResources().getDrawable(R.drawable.icon_me_collect_checked, null);
                    } else {
                        drawable = getContext().getResources().getDrawable(R.drawable.icon_me_collect_checked);
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    collectBtn.setCompoundDrawables(null, null,
                            drawable, null);
                    uncollected.remove(data.getCid());
                    XzUserManager.getInstance().collect(activity, 0,data.getCid(),0);
                }
            }
        });
    }
}
