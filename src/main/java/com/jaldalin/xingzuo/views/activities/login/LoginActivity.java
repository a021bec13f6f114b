/*
 * Hosts the login tabs. init prepares SMSSDK through the presenter, fills the pager with the two
 * login fragments, links the tab strip to the pager and opens the requested tab. The back button
 * only finishes the screen, and activity results go to both the fragments and XzUserManager.
 */
package com.jaldalin.xingzuo.views.activities.login;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.presenter.LoginPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.ILoginViewImpl;

/**
 * 登录界面：帐号密码登录（第0页）和手机验证码登录（第1页），由 intent 的 "position" 决定首先显示的页。
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginViewImpl {
    @BindView(R.id.login_back_btn)
    Button loginBackBtn;
    @BindView(R.id.login_tablayout)
    TabLayout loginTablayout;
    @BindView(R.id.login_viewpager)
    ViewPager loginViewpager;

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // Runs before setAdapter, so it finishes before getItem creates either fragment.
        getPresenter().iniSMSSDK(this);
        loginViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
                // position, so a new fragment is not made on every swipe.
                return position == 0 ? new UserIdLoginFragment() : new PhoneLoginFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // setupWithViewPager below takes the tab labels from these titles.
                return position == 0 ? "帐号登录" : "手机登录";
            }
        });
        loginTablayout.setupWithViewPager(loginViewpager);
        // ViewPager clamps the index to 0..1, so an extra such as 5 opens the phone tab, and a
        // missing extra opens the account tab.
        loginViewpager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @OnClick(R.id.login_back_btn)
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the fragments their own results (PhoneLoginFragment waits for 1235).
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login started from UserIdLoginFragment returns here.
        XzUserManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
