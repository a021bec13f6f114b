/*
 * Builds the fortune page list. The constructor inflates a header holding a tab bar and a
 * ViewPager of two LuckFragment pages and registers it with addHeader, and the rows below show
 * InfoJson articles from getData(). Both pages get the same firstInfo and differ only in their day
 * argument. They are child fragments of the FortuneMainFragment passed in, so they are kept and
 * restored along with it.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.InfoJson;
import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.views.activities.fortune.FortuneMainFragment;
import com.jaldalin.xingzuo.views.activities.fortune.LuckFragment;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;
import com.jaldalin.xingzuo.views.widget.ForbiddenScrollViewpager;

/**
 * 运势页的adapter：头部是今日/明日运势（两个LuckFragment），下面是资讯列表
 */
public class FortuneMainAdapter extends BaseRVAdapter<InfoJson> {

    private ImageLoader mImageLoader;
    private DisplayImageOptions options;

    /**
     * The fortune cards are built once from firstInfo. The header hosts them as child fragments of
     * the given fragment, day 0 being today and day 1 tomorrow.
     */
    public FortuneMainAdapter(FortuneMainFragment fragment, final InfoTabJson firstInfo) {
        mImageLoader = ImageLoader.getInstance();
        options = AppUtil.getImageOptions(R.drawable.cece_default_365);

        View headView = LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.fortune_main_header, (ViewGroup) fragment.getView(), false);
        SparseArrayViewHolder headHolder = new SparseArrayViewHolder(headView);
        ForbiddenScrollViewpager pager = headHolder.getView(R.id.fortune_main_header_pager);
        TabLayout tabLayout = headHolder.getView(R.id.fortune_main_header_tab);
        // FragmentPagerAdapter calls getItem only when the child fragment manager holds no
        // fragment for that position, so after a restore the old pages with their old arguments
        // are shown.
        pager.setAdapter(new FragmentPagerAdapter(fragment.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                LuckFragment luckFragment = new LuckFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", firstInfo);
                // The page position is passed as the day, so page order must stay aligned with the
                // titles in getPageTitle.
                bundle.putInt("day", position);
                luckFragment.setArguments(bundle);
                return luckFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "今日运势" : "明日运势";
            }
        });
        // Makes one tab per page, labelled from getPageTitle, and keeps tab and page selection in
        // step.
        tabLayout.setupWithViewPager(pager);
        addHeader(headView, headHolder);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fortune_main_article_item, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        InfoJson data = getData().get(position);
        myHolder.setText(R.id.fortune_main_item_title, data.getTitle())
                .setText(R.id.fortune_main_item_type, data.getType())
                .setText(R.id.fortune_main_item_reply, data.getReplynum() + "评论");
        ImageView imageView = myHolder.getView(R.id.fortune_main_item_image);
        // The top image URL goes through StringUtil.getRealUrl; the options are built with the
        // cece_default_365 drawable.
        mImageLoader.displayImage(StringUtil.getRealUrl(data.getTopimg()), imageView, options);
    }
}
