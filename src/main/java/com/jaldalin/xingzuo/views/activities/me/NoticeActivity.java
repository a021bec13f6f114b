/*
 * Shows notices in two tabs, system notices and replies, in a ViewPager linked to a TabLayout.
 * init builds a FragmentPagerAdapter with a fixed count of 2 and sets it on the pager. It then
 * lets the tab layout take its tabs and titles from that pager. The back button finishes the
 * activity.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.notice_tablayout)
    TabLayout noticeTablayout;
    @BindView(R.id.notice_viewpager)
    ViewPager noticeViewpager;

    private FragmentPagerAdapter mPagerAdapter;

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: this screen only hosts the two notice fragments.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_notice;
    }

    @Override
    protected void init() {
        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // Position 0 gives SystemNoticeFragment; any other position gives
                // ReplyNoticeFragment, and with a count of 2 that is position 1.
                switch (position) {
                    case 0:
                        fragment = new SystemNoticeFragment();
                        break;
                    default:
                        fragment = new ReplyNoticeFragment();
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String type = null;
                // Titles follow the same mapping as getItem: 0 is the notification tab, any other
                // position is the reply tab.
                switch (position) {
                    case 0:
                        type = "通知";
                        break;
                    default:
                        type = "回复";
                        break;
                }
                return type;
            }
        };
        noticeViewpager.setAdapter(mPagerAdapter);
        // Runs after setAdapter so the tab layout builds one tab per page from the adapter's
        // titles.
        noticeTablayout.setupWithViewPager(noticeViewpager);
        toolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
