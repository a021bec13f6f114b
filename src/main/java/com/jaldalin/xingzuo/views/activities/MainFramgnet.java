/*
 * Home page fragment: a ViewPager of child fragments under a toolbar with a search button and a
 * recharge button. init pads the toolbar for the status bar, installs an adapter on the child
 * fragment manager and wires the two buttons. The adapter reports one page, so the pager only
 * requests position 0, the question list; the rank list and the second title are unused while
 * getCount stays 1. Recharge opens only for a logged-in user; otherwise a toast asks the user to
 * log in.
 */
package com.jaldalin.xingzuo.views.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.presenter.MainFragmentPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.activities.framgent.QuesRankListFragment;
import com.jaldalin.xingzuo.views.activities.me.RechargeActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesListFragment;
import com.jaldalin.xingzuo.views.activities.ques.SearchActivity;
import com.jaldalin.xingzuo.views.impl.IMainFramgentViewImpl;

public class MainFramgnet extends BaseFragment<MainFragmentPresenter> implements IMainFramgentViewImpl {




    @BindView(R.id.fragment_main_vp)
    ViewPager mainVp;
    @BindView(R.id.fragment_main_search)
    ImageButton mainSearchIb;
    @BindView(R.id.main_recharge_btn)
    Button rechargeBtn;
    @BindView(R.id.main_queslist_bar_layout)
    FrameLayout toolbarLayout;
    private FragmentPagerAdapter mFragmentAdapter;


    @Override
    protected MainFragmentPresenter initPresenter() {
        return new MainFragmentPresenter();
    }


    @Override
    public int getLayoutID() {
        return R.layout
                .fragment_main_queslist;
    }

    @Override
    protected void init(View rootView) {

        setStatuBarPadding(toolbarLayout);
        // getChildFragmentManager nests these pages under this fragment, which is why MainActivity
        // reaches them through each page's child manager when it forwards results.
        mFragmentAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the question list; any other position gives the rank list.
                Fragment fragment = null;
                if (position == 0) {
                    fragment = new QuesListFragment();
                } else {
                    fragment = new QuesRankListFragment();
                }
                return fragment;
            }

            @Override
            public int getCount() {
                //只显示提问表
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles exist for positions 0 and 1; any other position falls back to the
                // adapter's default title.
                CharSequence sequence = null;

                switch (position) {
                    case 0:
                        sequence = "提问榜";
                        break;
                    case 1:
                        sequence = "排行榜";
                        break;
                    default:
                        sequence = super.getPageTitle(position);
                }

                return sequence;
            }
        };

        mainVp.setAdapter(mFragmentAdapter);

        mainSearchIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);


            }
        });


        rechargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked on each click, not in init, so a user who logs in later can
                // recharge without the page being rebuilt.
                if (XzUserManager.getInstance().getXzUser()!=null){
                    Intent intent = new Intent(getActivity(), RechargeActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(getContext(), "请先登录帐号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
