/*
 * Lists the user's collected articles, each row with a collect or uncollect toggle. Binding fills
 * the title, reply count and type, resolves the photo URL, and sets the button from the
 * uncollected set. A click flips the button and the set, then reports the change through
 * XzUserManager.collect with the hosting fragment. The set is what keeps each row's state across
 * rebinding and view recycling, since the list data is not changed. showCollectState is
 * package-static and is also used by the question list.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.jaldalin.xingzuo.model.greandao.bean.CollInfoJson;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

public class CollectArticleAdapter extends BaseRVAdapter<CollInfoJson> {

    private ImageLoader mImageLoader;
    private DisplayImageOptions option;
    private BaseFragment activity;
    /**
     * Holds the cids uncollected through this adapter; a cid absent from the set is shown as
     * collected. The state lasts only as long as the adapter.
     */
    private final Set<Integer> uncollected = new HashSet<>();

    public CollectArticleAdapter(BaseFragment activity) {
        this.activity = activity;
        this.mImageLoader = ImageLoader.getInstance();
        this.option = AppUtil.getImageOptions(R.drawable.cece_default_365);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_collect_item_article, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        final CollInfoJson data = getData().get(position);
        myHolder.setText(R.id.collect_item_title, data.getTitle())
                .setText(R.id.collect_item_reply, data.getReplynum()+"")
                .setText(R.id.collect_item_type, data.getType());
        String iconUrl = data.getPhoto();
        // A photo path containing no "http" is treated as relative and prefixed with the server
        // base, so "img/a.jpg" becomes that base followed by "img/a.jpg"; null or empty paths,
        // which TextUtils.isEmpty catches, go to the loader unchanged.
        if (!TextUtils.isEmpty(iconUrl) && !iconUrl.contains("http")) {
            iconUrl = "http://www.appserver.example:8081/xz/" + iconUrl;
        }
        mImageLoader.displayImage(iconUrl, (ImageView) myHolder.getView(R.id.collect_item_image), option);
        final Button collectBtn = myHolder.getView(R.id.collect_item_collect);
        // The state comes from the set rather than the recycled button's old label, so a reused
        // view shows this row's own state.
        showCollectState(collectBtn, !uncollected.contains(data.getCid()));
        collectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label reflects the item's state on bind. "取消收藏" means the article is
                // collected now, so a click reverts the label and icon and calls collect with a
                // last argument of 1; the other branch passes 0. The second argument 1 marks
                // articles.
                if ("取消收藏".equals(collectBtn.getText())) {
                    collectBtn.setText("收藏");
                    // The set, not the button, is what later binds read, so recording the cid here
                    // keeps the row shown as uncollected after it scrolls away and back.
                    uncollected.add(data.getCid());
                    Drawable drawable;
                    // Resources.getDrawable(int, Theme) exists from API 21; setBounds is needed
                    // because setCompoundDrawables draws with the bounds already on the drawable.
                    if (Build.VERSION.SDK_INT >= 21) {
                        drawable = getContext().getResources().getDrawable(R.drawable.icon_me_collect_normal, null);
                    } else {
                        drawable = getContext().getResources().getDrawable(R.drawable.icon_me_collect_normal);
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    collectBtn.setCompoundDrawables(null, null, drawable, null);
                    XzUserManager.getInstance().collect(activity, 1,data.getCid(),1);
                } else {
                    collectBtn.setText("取消收藏");
                    uncollected.remove(data.getCid());
                    Drawable drawable;
                    if (Build.VERSION.SDK_INT >= 21) {
                        drawable = getContext().getResources().getDrawable(R.drawable.icon_me_collect_checked, null);
                    } else {
                        drawable = getContext().getResources().getDrawable(R.drawable.icon_me_collect_checked);
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    collectBtn.setCompoundDrawables(null, null, drawable, null);
                    XzUserManager.getInstance().collect(activity, 1,data.getCid(),0);
                }
            }
        });
    }

    /**
     * The collect button's label and icon for a row's state; the question list shows its rows the
     * same way.
     */
    static void showCollectState(Button collectBtn, boolean collected) {
        // Collected shows "取消收藏" with the checked icon and uncollected shows "收藏" with the normal
        // icon; the drawable comes from the button's own resources, so the method needs no adapter
        // context and can be static.
        collectBtn.setText(collected ? "取消收藏" : "收藏");
        int res = collected ? R.drawable.icon_me_collect_checked : R.drawable.icon_me_collect_normal;
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= 21) {
            drawable = collectBtn.getResources().getDrawable(res, null);
        } else {
            drawable = collectBtn.getResources().getDrawable(res);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        collectBtn.setCompoundDrawables(null, null, drawable, null);
    }

}
