/*
 * Shows another user's profile page. It takes the name, avatar URL, uid and display type from the
 * launching intent and draws the header from those at once. It then asks the presenter to load the
 * full user record; onDataResult stores it and runs setDataToViews again to fill the counts,
 * constellation and tabs. Pull-to-refresh repeats the load, and onCompleted stops the spinner. A
 * scroll listener fades the toolbar background and swaps the title and back arrow, and
 * onWindowFocusChanged sizes the pager to fill the screen below the header.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.OtherUserJson;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.presenter.StargazerViewPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.StargazerViewImpl;
import com.jaldalin.xingzuo.views.utils.ConstellationUtil;
import com.jaldalin.xingzuo.views.widget.StargazerNestedScrollView;

/**
 * 星评者页面
 */

public class StargazerActivity extends BaseActivity<StargazerViewPresenter> implements StargazerViewImpl {

    /**
     * Read from the "uid" extra, defaulting to 0; it is passed to every loadUserInfo call and to
     * each tab fragment's arguments.
     */
    private int uid;
    /**
     * Name and avatar come from the intent so the header can be drawn before the network result
     * arrives.
     */
    private String userName;
    private String userHead;
    private int type;  //0 显示 topPanel1，其他值显示 topPanel2

    /**
     * A new adapter is created each time initViewPager runs, which happens on every successful
     * load.
     */
    private FragmentPagerAdapter mFragmentAdapter;
    /**
     * Stays null until the first onDataResult; setDataToViews checks it to decide whether to fill
     * the counts and build the tabs.
     */
    private OtherUserJson otherUser;

    @BindView(R.id.toolbar_layout)
    RelativeLayout toolBarLayout;

    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @BindView(R.id.stargazer_toolbar_bg)
    ImageView stargazerToolbar;

    @BindView(R.id.stargazer_tablayout)
    TabLayout stargazerTablayout;

    @BindView(R.id.stargazer_viewpager)
    ViewPager stargazerViewpager;

    @BindView(R.id.stargazer_info)
    TextView stargazerInfo;

    @BindView(R.id.stargazer_sub_layout)
    RelativeLayout stargazerSubLayout;

    @BindView(R.id.stargazer_scrollView)
    StargazerNestedScrollView stargazerScrollView;

    @BindView(R.id.stargazer_loading_tv)
    TextView loadingTv;

    @BindView(R.id.stargazer_loading_pro)
    ProgressBar loadingProgressBar;

    @BindView(R.id.topPanel1)
    RelativeLayout topPanel1;

    @BindView(R.id.stargazer_bg1)
    ImageView stargazerBg1;

    @BindView(R.id.stargazer_level1)
    ImageView stargazerLevel1;

    @BindView(R.id.stargazer_content1)
    TextView stargazerContent1;


    @BindView(R.id.stargazer_head1)
    ImageView stargazerHead1;

    @BindView(R.id.stargazer_name_tv1)
    TextView nameTv1;

    @BindView(R.id.stargazer_constellation_tv1)
    TextView stargazerConstellationTv1;


    @BindView(R.id.topPanel2)
    RelativeLayout topPanel2;

    @BindView(R.id.stargazer_bg2)
    ImageView stargazerBg2;

    @BindView(R.id.stargazer_head2)
    ImageView stargazerHead2;

    @BindView(R.id.stargazer_level_tv2)
    TextView stargazerLevelTv2;

    @BindView(R.id.stargazer_name_tv2)
    TextView stargazerNameTv2;

    @BindView(R.id.stargazer_constellation_tv2)
    TextView stargazerConstellationTv2;

    @BindView(R.id.stargazer_star_iv)
    ImageView starIv;

    @BindView(R.id.stargazer_content2)
    TextView stargazerContent2;

    @BindView(R.id.stargazer_refresh)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected StargazerViewPresenter initPresenter() {
        return new StargazerViewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stargazer;
    }

    @Override
    protected void init() {
        setStatusBarPadding(toolBarLayout);
        // The scroll view is handed the toolbar layout before any scrolling can happen.
        stargazerScrollView.setToolBar(toolBarLayout);

        userName = getIntent().getStringExtra("name");
        userHead = getIntent().getStringExtra("head");
        uid = getIntent().getIntExtra("uid", 0);
        // A missing "type" extra defaults to 0, which selects topPanel1.
        type = getIntent().getIntExtra("type", 0);

        toolbarTitleTv.setText(userName);
        // The title stays hidden until the scroll listener has faded the toolbar background to
        // full opacity.
        toolbarTitleTv.setVisibility(View.GONE);


        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorPrimaryLight);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the same uid; the spinner is turned off again in onCompleted.
                getPresenter().loadUserInfo(uid);
            }
        });

        // At this point otherUser is still null, so only the panel choice, the name and the avatar
        // are set; the full data fills in when loadUserInfo returns.
        setDataToViews();

        getPresenter().loadUserInfo(uid);
    }


    /**
     * Runs once from init with no data and again on every onDataResult, so each step here must
     * tolerate being repeated on the same views.
     */
    private void setDataToViews() {

        String headUrl = userHead;

        // Both panels load the avatar from this converted URL, not from the raw extra.
        headUrl = StringUtil.getRealUrl(headUrl);


        // Type 0 shows topPanel1 and hides the star icon; any other type shows topPanel2 with the
        // star icon for the user's level.
        if (type == 0) {
            topPanel2.setVisibility(View.GONE);
            topPanel1.setVisibility(View.VISIBLE);

            starIv.setVisibility(View.GONE);

            nameTv1.setText(userName);
            ImageLoader.getInstance().displayImage(headUrl, stargazerHead1, AppUtil.getHeadImageOptions(R.drawable.xz_head_border_wihite));

            if (otherUser != null) {
                // The loading indicators are hidden only once data exists; on failure showFailed
                // leaves loadingTv visible with the error text.
                loadingProgressBar.setVisibility(View.GONE);
                loadingTv.setVisibility(View.GONE);

                // Sex 0 is treated as female and any other value as male.
                if (otherUser.getSex() == 0) {
                    //女
                    stargazerConstellationTv1.setBackgroundResource(R.drawable.me_constellation_girl_bg);
                } else {
                    //男
                    stargazerConstellationTv1.setBackgroundResource(R.drawable.me_constellation_boy_bg);
                }

                stargazerContent1.setText(otherUser.getInfo());

                StringBuilder sb = new StringBuilder();
                // Puts the three counts in order: answered, adopted, asked. For example
                // answercount 5, adpcount 2 and askcount 3 yield the text with 5, 2 and 3 in those
                // places.
                sb.append("回答了").append(otherUser.getAnswercount()).append("个，")
                        .append("被采纳了").append(otherUser.getAdpcount()).append("个，")
                        .append("提问了").append(otherUser.getAskcount()).append("个");
                stargazerInfo.setText(sb.toString());

                Drawable drawable = null;
                if (otherUser.getSex() == 0) {
                    //女
                    if (Build.VERSION.SDK_INT >= 21) {
                        drawable = getDrawable(R.drawable.icon_me_sex_female);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.icon_me_sex_female);
                    }
                    stargazerConstellationTv1.setBackgroundResource(R.drawable.me_constellation_girl_bg);
                } else {
                    //男
                    if (Build.VERSION.SDK_INT >= 21) {
                        drawable = getDrawable(R.drawable.icon_me_sex_male);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.icon_me_sex_male);
                    }
                    stargazerConstellationTv1.setBackgroundResource(R.drawable.me_constellation_boy_bg);
                }

                if (drawable != null) {
                    // setCompoundDrawables draws nothing without bounds, so the drawable is sized
                    // to its own minimum width and height first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    stargazerConstellationTv1.setCompoundDrawables(drawable, null, null, null);
                }

                // The constellation label is filled from the user's createtime by
                // ConstellationUtil.
                ConstellationUtil.setConstellation(otherUser.getCreatetime(), stargazerConstellationTv1);
            }
        } else {
            topPanel2.setVisibility(View.VISIBLE);
            topPanel1.setVisibility(View.GONE);

            starIv.setVisibility(View.VISIBLE);

            stargazerNameTv2.setText(userName);
            ImageLoader.getInstance().displayImage(headUrl, stargazerHead2, AppUtil.getCircleImageOptions(R.drawable.stargazer_default_head));

            if (otherUser != null) {
                loadingProgressBar.setVisibility(View.GONE);
                loadingTv.setVisibility(View.GONE);

                // In this panel the user's xzlevel is shown through the star icon.
                ConstellationUtil.setupStargazerLevel(starIv, otherUser.getXzlevel());

                Drawable drawable = null;
                if (otherUser.getSex() == 0) {
                    //女
                    if (Build.VERSION.SDK_INT >= 21) {
                        drawable = getDrawable(R.drawable.stargazer_sex_female);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.stargazer_sex_female);
                    }
                } else {
                    //男
                    if (Build.VERSION.SDK_INT >= 21) {
                        drawable = getDrawable(R.drawable.stargazer_sex_male);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.stargazer_sex_male);
                    }
                }
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    stargazerConstellationTv2.setCompoundDrawables(drawable, null, null, null);
                }

                stargazerContent2.setText(otherUser.getInfo());

                StringBuilder sb = new StringBuilder();
                sb.append("回答了").append(otherUser.getAnswercount()).append("个，")
                        .append("被采纳了").append(otherUser.getAdpcount()).append("个，")
                        .append("提问了").append(otherUser.getAskcount()).append("个");
                stargazerInfo.setText(sb.toString());

                ConstellationUtil.setConstellation(otherUser.getCreatetime(), stargazerConstellationTv2);
            }
        }

        // The tabs are built only once data exists, because both fragments receive otherUser as an
        // argument.
        if (otherUser != null) {
            initViewPager();
        }

        // Each call replaces the previous listener, so its last position restarts at 0 after every
        // reload.
        stargazerScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // last holds the previous scrollY so the listener can tell the scroll direction.
            int last;
            int[] loc = new int[2];

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("", String.valueOf(v.getScrollY()));

                float alpha = stargazerToolbar.getAlpha();

                // For example last 100 and scrollY 130 give dy 30, so the content moved up; 130
                // then becomes the new last.
                int dy = scrollY - last;
                last = scrollY;

                if (type == 0) {
                    // loc[1] receives the on-screen y of the visible panel's content text, which
                    // is compared with the toolbar height below.
                    stargazerContent1.getLocationInWindow(loc);
                    stargazerContent1.getHeight();
                } else {
                    stargazerContent2.getLocationInWindow(loc);
                    stargazerContent2.getHeight();
                }


                if (dy > 0) {//上滑，ToolBar透明度增加
                    // Each upward event adds 0.05 alpha while the content text is at or above the
                    // toolbar's bottom edge, so about 20 events take it from 0 to 1.
                    if (alpha < 1.0f && loc[1] <= toolBarLayout.getHeight()) {
                        stargazerToolbar.setAlpha(alpha + 0.05f);
                    }

                    View contentView = stargazerScrollView.getChildAt(0);
                    // At the bottom of the content the toolbar goes fully opaque at once, even if
                    // the text never passed the toolbar.
                    if (stargazerScrollView.getScrollY() + stargazerScrollView.getHeight() >= contentView.getMeasuredHeight()) {
                        stargazerToolbar.setAlpha(1.0f);
                    }

                    // A fully opaque toolbar shows the title and the dark back arrow.
                    if (stargazerToolbar.getAlpha() >= 1.0f) {
                        toolbarTitleTv.setVisibility(View.VISIBLE);
                        toolbarBackIb.setImageResource(R.drawable.toolbar_back_arrow_selector);
                    }
                } else if (dy < 0) {
                    // Scrolling down subtracts 0.05 alpha per event while the content text sits at
                    // or below the toolbar's bottom edge.
                    if (alpha > 0.0f && loc[1] >= toolBarLayout.getHeight()) {
                        stargazerToolbar.setAlpha(alpha - 0.05f);
                    }

                    // Once the text is three toolbar heights down, the background clears at once;
                    // with a 150 px toolbar that happens at loc[1] of 450 or more.
                    if (loc[1] >= toolBarLayout.getHeight() * 3) {
                        stargazerToolbar.setAlpha(0.0f);
                    }

                    // A fully transparent toolbar returns to the white arrow with the title
                    // hidden.
                    if (stargazerToolbar.getAlpha() <= 0.0f) {
                        toolbarBackIb.setImageResource(R.drawable.back_white_arrow_selector);
                        toolbarTitleTv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds two tabs: position 0 holds the answer list, and every other position the ask list.
     * Each fragment gets otherUser under "data" and uid under "uid", the keys
     * StargazerAnswerFragment.init reads.
     */
    private void initViewPager() {
        mFragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                if (position == 0) {
                    fragment = new StargazerAnswerFragment();
                } else {
                    fragment = new StargazerAskFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", otherUser);
                bundle.putInt("uid", uid);
                fragment.setArguments(bundle);

                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "回答" : "提问";
            }

        };
        stargazerViewpager.setAdapter(mFragmentAdapter);//给ViewPager设置适配器
        stargazerTablayout.setupWithViewPager(stargazerViewpager);

        // Type 0 opens on the second tab, the ask list; any other type opens on the first, the
        // answer list.
        if (type == 0) {
            stargazerViewpager.setCurrentItem(1);
        } else {
            stargazerViewpager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.toolbar_back_ib)
    public void onClick(View view) {
        finish();
    }

    /**
     * Runs on every focus change. The pager height is the screen height minus the toolbar
     * background and the sub layout; for example 1920 − (600 + 200) = 1120 px.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        //动态设置ViewPager高度
        int dHeight = stargazerToolbar.getMeasuredHeight() + stargazerSubLayout.getMeasuredHeight();
        int height = AppUtil.getScreenHeight() - dHeight;
        ViewGroup.LayoutParams lp = stargazerViewpager.getLayoutParams();
        lp.height = height;
        stargazerViewpager.setLayoutParams(lp);
    }


    /**
     * The loaded record replaces any earlier one, and the whole page is redrawn from it.
     */
    @Override
    public void onDataResult(OtherUserJson data) {
        otherUser = data;
        setDataToViews();
    }

    /**
     * The error is shown twice, as a toast and in the loading text, and the progress bar is
     * hidden.
     */
    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);

        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        loadingProgressBar.setVisibility(View.GONE);
        loadingTv.setText(msg);
    }

    /**
     * Stops the pull-to-refresh spinner once the base class has handled completion.
     */
    @Override
    public void onCompleted() {
        super.onCompleted();
        refreshLayout.setRefreshing(false);
    }
}
