/*
 * Shows a three-page swipeable intro and moves to the main screen when the enter button is tapped.
 * The pages are plain centred TextViews built on demand from PAGES, and no presenter is used.
 */
package com.jaldalin.xingzuo.views.activities;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

/**
 * First-run guide, opened once by LaunchActivity. A few swipeable pages and a button that leads
 * on to MainActivity, since LaunchActivity finishes itself.
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.guide_viewpager)
    ViewPager guideViewpager;
    @BindView(R.id.guide_enter_btn)
    Button guideEnterBtn;

    /**
     * There is one page per entry; getCount reads the array length, so adding a string adds a
     * page.
     */
    private static final String[] PAGES = {"每日星座运势", "趣味星座测试", "星座问答，有问必答"};

    @Override
    protected BasePresenter initPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init() {
        guideViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setText(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view the pager asked to drop; without this, pages scrolled away
                // would stay attached to the container.
                container.removeView((View) object);
            }
        });
    }

    @OnClick(R.id.guide_enter_btn)
    public void onClick() {
        startActivity(new Intent(this, MainActivity.class));
        // finish keeps Back from returning to the guide.
        finish();
    }
}
