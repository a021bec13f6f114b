/*
 * Shows the user's collections as two tabs over swipeable pages, one for questions and one for
 * articles. init makes the back button finish the activity, builds a pager adapter with a fixed
 * count of two and attaches it to the ViewPager. The TabLayout then takes its tab titles from that
 * adapter. No presenter is created.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.collect_tablayout)
    TabLayout collectTablayout;
    @BindView(R.id.collect_viewpager)
    ViewPager collectViewpager;
    FragmentPagerAdapter fragmentAdapter;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_collect;
    }

    @Override
    protected void init() {
        toolbarMenu.setVisibility(View.GONE);
        toolbarTitleTv.setText(R.string.me_collect_title);
        toolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // FragmentPagerAdapter calls getItem only when the fragment manager does not already hold
        // that page's fragment. The new fragment here is therefore created once per page, not on
        // every swipe.
        fragmentAdapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position==0?new CollectQuesFragment():new CollectArticleFragment();
            }

            @Override
            public int getCount() {
                // This count must match the positions handled by getItem and getPageTitle.
                // Position 0 is questions, and any other position gives articles.
                return   2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position==0?"TA的问题":"文章";
            }
        };
        collectViewpager.setAdapter(fragmentAdapter);
        collectTablayout.setupWithViewPager(collectViewpager);

    }
}
