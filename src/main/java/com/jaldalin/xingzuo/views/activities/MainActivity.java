/*
 * Main tab screen: a four-page ViewPager kept in step with a row of CheckBoxes that act as tabs,
 * plus an ask CheckBox that opens the question editor instead of a page. init shows a progress
 * dialog and loads the stored user, falling back to an IMEI quick login when there is none. It
 * then builds the pager and starts the Xiaomi update check. Tab clicks and page swipes both go
 * through setupCheckBoxUnChecked, which clears all boxes and checks the one for the page. Back on
 * any non-home page returns home; on home it asks before exiting. Editor result 4132 is pushed to
 * each page's child fragments, and a brief success dialog is shown.
 */
package com.jaldalin.xingzuo.views.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.ActivitiesManager;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.MainPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.cece.CeceFragment;
import com.jaldalin.xingzuo.views.activities.fortune.FortuneMainFragment;
import com.jaldalin.xingzuo.views.activities.me.MeFragment;
import com.jaldalin.xingzuo.views.activities.ques.EditQuizActivity;
import com.jaldalin.xingzuo.views.impl.MainViewImpl;
import com.jaldalin.xingzuo.views.widget.XzDialog;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import java.util.Map;

public class MainActivity extends BaseActivity<MainPresenter> implements MainViewImpl {


    @BindView(R.id.activity_main_view_pager)
    ViewPager activityMainViewPager;
    @BindView(R.id.activity_main_home_rb)
    CheckBox activityMainHomeRb;
    @BindView(R.id.activity_main_fortune_rb)
    CheckBox activityMainFortuneRb;
    @BindView(R.id.activity_main_ask_rb)
    CheckBox activityMainAskRb;
    @BindView(R.id.activity_main_test_rb)
    CheckBox activityMainTestRb;
    @BindView(R.id.activity_main_me_rb)
    CheckBox activityMainMeRb;
    /**
     * Shown in init and dismissed when a stored user is found, when quick login succeeds, or in
     * onCompleted.
     */
    ProgressDialog progressDialog;
    /**
     * Kept in a field so the OK listener built inside onKeyDown can dismiss the dialog that show()
     * returns; the listener runs only after that assignment.
     */
    Dialog cancleDialog;
    /**
     * Set only when the pager's adapter creates page 3, so it is null until then; quickLogin uses
     * it to refresh the me page after a login.
     */
    MeFragment meFragment;


    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // 快速登录
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍等...");
        progressDialog.show();
        // quickLogin runs only when the database holds no user and none is held in memory. If the
        // database returns null but a user is already in memory, the dialog is left for
        // onCompleted to dismiss.
        XzUserManager.getInstance().loadUserFromDB(RxFactory.buildObserver(this, new SimpleObserver<XzUser>() {
            @Override
            public void onNext(XzUser data) {
                if (data == null) {
                    if (XzUserManager.getInstance().getXzUser() == null) {
                        //登录
                        quickLogin();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }
        }));
        initViews();
        XiaomiUpdateAgent.update(this);
    }

    private void initViews() {
        FragmentPagerAdapter mFragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // This default instance is what positions outside 0–3 would get; getCount is 4, so
                // case 0 just recreates the same type.
                Fragment fragment = new MainFramgnet();

                switch (position) {
                    case 0:
                        fragment = new MainFramgnet();
                        break;
                    case 1:

                        fragment = new FortuneMainFragment();

                        break;
                    case 2:
                        fragment = new CeceFragment();
                        break;
                    case 3:
                        // FragmentPagerAdapter calls getItem only when the FragmentManager has no
                        // fragment for a position, so this is the only place the field gets set.
                        meFragment = new MeFragment();
                        fragment = meFragment;
                        break;
                }

                return fragment;
            }

            @Override
            public int getCount() {
                return 4;
            }
        };

        // The home box is checked before the adapter is set, matching the pager's initial page 0.
        setupCheckBoxUnChecked(0);
        // 预加载的页面数量
        activityMainViewPager.setOffscreenPageLimit(5);
        activityMainViewPager.setAdapter(mFragmentAdapter);
        activityMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes use the same helper as clicks, so the checked box follows the page
                // whichever way it changed.
                switch (position) {
                    case 0:
                        setupCheckBoxUnChecked(0);
                        break;
                    case 1:
                        setupCheckBoxUnChecked(1);
                        break;
                    case 2:
                        setupCheckBoxUnChecked(2);
                        break;
                    case 3:
                        setupCheckBoxUnChecked(3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void quickLogin() {
        // Quick login needs the IMEI; if it is null, no login is attempted and the dialog is not
        // dismissed here.
        final String imei = AppUtil.getIMEI();
        if (imei != null) {
            Map<String, String> params = HttpUtil.getInitParamsMap();
            // Login type 4 is sent with the IMEI, added to the common parameters from HttpUtil.
            params.put("type", String.valueOf(4));
            params.put("imei", imei);
            XzUserManager.getInstance().login(this, params, RxFactory.buildObserver(this, new SimpleObserver<XzUser>() {
                @Override
                public void onNext(XzUser data) {
                    Logger.d("一键登陆成功");
                    // The me page is refreshed only if it exists and reports itself active, so it
                    // shows the newly logged-in user.
                    if (meFragment != null && meFragment.isActive()) {
                        meFragment.initViews();
                    }

                    progressDialog.dismiss();
                }
            }));
        }
    }

    /**
     * Clears all five boxes, the ask box included, then checks the box for the position: 0 home, 1
     * fortune, 2 test, 3 me. Any other value leaves every box unchecked. A CheckBox toggles itself
     * on click, so clearing and re-checking keeps the clicked tab checked even if the click just
     * unchecked it.
     */
    private void setupCheckBoxUnChecked(int position) {
        activityMainHomeRb.setChecked(false);
        activityMainFortuneRb.setChecked(false);
        activityMainTestRb.setChecked(false);
        activityMainMeRb.setChecked(false);
        activityMainAskRb.setChecked(false);
        switch (position) {
            case 0:
                activityMainHomeRb.setChecked(true);
                break;
            case 1:
                activityMainFortuneRb.setChecked(true);
                break;
            case 2:
                activityMainTestRb.setChecked(true);
                break;
            case 3:
                activityMainMeRb.setChecked(true);
                break;
        }
    }

    /**
     * The ask box is left out here and has its own handler.
     */
    @OnClick({R.id.activity_main_home_rb, R.id.activity_main_fortune_rb, R.id.activity_main_test_rb, R.id.activity_main_me_rb})
    public void checked(View v) {
        switch (v.getId()) {

            case R.id.activity_main_home_rb:
                setupCheckBoxUnChecked(0);
                // With smoothScroll false the pager jumps straight to the page; if the page
                // changes, onPageSelected runs the helper again with the same position.
                activityMainViewPager.setCurrentItem(0, false);
                break;
            case R.id.activity_main_fortune_rb:
                setupCheckBoxUnChecked(1);
                activityMainViewPager.setCurrentItem(1, false);
                break;
            case R.id.activity_main_test_rb:
                setupCheckBoxUnChecked(2);
                activityMainViewPager.setCurrentItem(2, false);
                break;
            case R.id.activity_main_me_rb:
                setupCheckBoxUnChecked(3);
                activityMainViewPager.setCurrentItem(3, false);
                break;
        }
    }

    @OnClick(R.id.activity_main_ask_rb)
    public void onQuesClick() {
        // With no logged-in user a login popup opens. Otherwise the editor opens with request code
        // 4131, which onActivityResult checks for.
        if (XzUserManager.getInstance().getXzUser() == null) {
            XzUserManager.openLoginPopupWindow(this, null, 0);
        } else {

            Intent intent = new Intent(mContext, EditQuizActivity.class);
            startActivityForResult(intent, 4131);
        }
    }


    @Override
    public void onCompleted() {
        super.onCompleted();

        // Closes the loading dialog for paths where neither the stored-user check nor quickLogin
        // did; dismissing an already dismissed dialog has no effect.
        progressDialog.dismiss();

    }

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //keyCode是系统定义的常量,代表的就是返回键,
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on any page but home jumps to home without animation and consumes the key.
            if (activityMainViewPager.getCurrentItem() != 0) {
                activityMainViewPager.setCurrentItem(0, false);
                return true;
            } else {
                //0为首页
                cancleDialog = new XzDialog.StandardBuilder(this)
                        .setpositiveText("退出")
                        .setTitle("退出应用")
                        .setImage(null)
                        .setMessage("是否要退出星座大神圈？")
                        .setOnOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancleDialog.dismiss();
                                ActivitiesManager.getInstance().exit();
                            }
                        })
                        .show();
                // The dialog decides whether to quit, so the key is consumed here.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 4131 with result code 4132 triggers the refresh and the success dialog.
        if (requestCode == 4131 && resultCode == 4132) {
            // The question list, a child of the home page, reloads on 4132.
            for (Fragment page : getSupportFragmentManager().getFragments()) {
                // The pages' child fragments get the result directly; the top-level page fragments
                // themselves are not called in this loop.
                for (Fragment child : page.getChildFragmentManager().getFragments()) {
                    child.onActivityResult(requestCode, resultCode, data);
                }
            }

            final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Dialog)
                    .setView(R.layout.activity_quiz_dialog_succes)
                    .setCancelable(true)
                    .show();
            // The success dialog closes itself after 2000 ms, and it is cancelable, so the user
            // can close it sooner.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 2000);
        }
        // Every result, whatever its codes, is also passed to XzUserManager.
        XzUserManager.getInstance().onActivityResult(requestCode, resultCode, data);


    }


}
