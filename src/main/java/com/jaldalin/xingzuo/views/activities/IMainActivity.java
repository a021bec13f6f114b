/*
 * Hosts the app's four main pages in a ViewPager, with a row of CheckBoxes acting as tabs and a
 * fifth CheckBox that opens the question editor. On init it shows a progress dialog while the
 * stored user loads. If no user is found it tries a one-tap IMEI login, and the dialog closes on a
 * loaded user, a successful login or the presenter's onCompleted. Page swipes and tab clicks both
 * go through setupCheckBoxUnChecked, so one of the four page tabs is checked, and Back returns to
 * page 0 before asking to exit.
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
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.http.HttpUtil;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.MainPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.activities.cece.CeceFragment;
import com.jaldalin.xingzuo.views.activities.fortune.FortuneMainFragment;
import com.jaldalin.xingzuo.views.activities.me.MeFragment;
import com.jaldalin.xingzuo.views.activities.ques.EditQuizActivity;
import com.jaldalin.xingzuo.views.utils.SmUpdateManager;
import com.jaldalin.xingzuo.views.widget.XzDialog;

import java.util.Map;

public class IMainActivity extends BaseActivity <MainPresenter>{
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
     * Kept so a successful quick login can refresh the Me page; it is set only when the adapter
     * itself creates page 3.
     */
    MeFragment meFragment;
    Dialog cancleDialog;
    /**
     * Shared by the user load, the quick login and onCompleted, any of which may dismiss it.
     */
    ProgressDialog progressDialog;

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
        //获取当前用户
        getProgressDialog();

        // The pages are built while the user is still loading, so meFragment may be null or
        // inactive when the login returns.
        initViews();
        SmUpdateManager.buglyCheckUpgrade(this);
    }

    private void getProgressDialog() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍等...");
        progressDialog.show();
        XzUserManager.getInstance().loadUserFromDB(
                RxFactory.buildObserver(this, new SimpleObserver<XzUser>() {
                    @Override
                    public void onNext(XzUser xzUser) {
                        // With no user loaded and none in memory, quick login runs; in both null
                        // cases the dialog stays open here for quick login or onCompleted to
                        // close.
                        if (xzUser == null) {
                            if (XzUserManager.getInstance().getXzUser() == null) {
                                quickLogin();
                            }
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                })
        );
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()){

            @Override
            public int getCount() {
                // Four pages only: the Ask CheckBox has no page and opens an activity instead.
                return 4;
            }

            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment = new MainFramgnet();
                switch (position){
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
                        // getItem runs only when the FragmentManager holds no fragment for this
                        // position, so meFragment stays null if the page was restored instead.
                        meFragment = new MeFragment();
                        fragment = meFragment;
                        break;
                }

                return fragment;
            }
        };
        //初始化界面
        setupCheckBoxUnChecked(0);
        // A limit of 5 is more than the 4 pages, so every page is created and kept alive at once.
        activityMainViewPager.setOffscreenPageLimit(5);
        activityMainViewPager.setAdapter(pagerAdapter);
        activityMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step with swipes; setCurrentItem calls from the tab clicks and
                // Back also end up here when the page changes.
                switch (position){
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

    /**
     * 快速登陆
     */
    private void quickLogin(){
        // With a null IMEI no login is tried, and the progress dialog is not dismissed here.
        String imei = AppUtil.getIMEI();
        if(imei != null){
            //获取基础参数
            Map<String,String> map = HttpUtil.getInitParamsMap();
            //设置登陆类型
            map.put("type", String.valueOf(4));
            //参数
            map.put("imei",imei);

            XzUserManager.getInstance().login(this, map,RxFactory.
                    buildObserver(this, new SimpleObserver<XzUser>() {
                        @Override
                        public void onNext(XzUser value) {
                            Logger.d("一键登陆成功");
                            // The Me page is refreshed only if it has been created and reports
                            // itself active.
                            if(meFragment!=null&&meFragment.isActive()){
                                //刷新界面
                                meFragment.initViews();
                            }
                            //取消登陆状态
                            progressDialog.dismiss();
                        }
                    }));
        }
    }

    /**
    *设置checkbox未选中状态
    */
    private void setupCheckBoxUnChecked(int index){
        // All five boxes are cleared, including Ask, and then only the box for index is checked;
        // an index outside 0–3 leaves none checked.
        activityMainHomeRb.setChecked(false);
        activityMainFortuneRb.setChecked(false);
        activityMainTestRb.setChecked(false);
        activityMainMeRb.setChecked(false);
        activityMainAskRb.setChecked(false);
        switch (index){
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
     * 设置每个CheckBox的单击事件
     * @param view
     */
    @OnClick({R.id.activity_main_home_rb,R.id.activity_main_fortune_rb,R.id.activity_main_test_rb,R.id.activity_main_me_rb})
    public void checked(View view){
        // Each case checks its tab and jumps to the matching page without animation; the resulting
        // onPageSelected sets the same tab again.
        switch (view.getId()){
            case R.id.activity_main_home_rb:
                setupCheckBoxUnChecked(0);
                activityMainViewPager.setCurrentItem(0,false);
                break;
            case R.id.activity_main_fortune_rb:
                setupCheckBoxUnChecked(1);
                activityMainViewPager.setCurrentItem(1,false);
                break;
            case R.id.activity_main_test_rb:
                setupCheckBoxUnChecked(2);
                activityMainViewPager.setCurrentItem(2,false);
                break;
            case R.id.activity_main_me_rb:
                setupCheckBoxUnChecked(3);
                activityMainViewPager.setCurrentItem(3,false);
                break;
        }
    }

    /**
     * 跳转问题
     */
    @OnClick(R.id.activity_main_ask_rb)
    public void onQuesClick(){
        // Without a logged-in user, the login popup opens instead of the editor.
        if(XzUserManager.getInstance().getXzUser() == null){
            XzUserManager.openLoginPopupWindow(this,null,0);
        }else{
            // Request code 4131 is matched in onActivityResult, where result code 4132 shows the
            // success dialog.
            startActivityForResult(new Intent(mContext,EditQuizActivity.class),4131);
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Closes the progress dialog whenever the base class reports completion, which also covers
        // the paths where onNext left it open.
        progressDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on pages 1–3 jumps to page 0 instead of leaving.
            if(activityMainViewPager.getCurrentItem()!=0){
                activityMainViewPager.setCurrentItem(0,false);
                return true;
            }
            //自定义dialog
            cancleDialog= new XzDialog.StandardBuilder(this).setpositiveText("退出").setTitle("退出应用").setImage(null).setMessage("是否要退出星座游戏大全？").setOnOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before finish so it is not left attached to a
                    // closing window.
                    cancleDialog.dismiss();
                    finish();
                }
            }).show();
            // 由对话框决定是否退出
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==4131&&resultCode==4132){
            // The success dialog closes by itself after 2000 ms, or earlier if the user cancels
            // it.
            final AlertDialog dialog = new AlertDialog.Builder(this,R.style.Dialog)
                    .setView(R.layout.activity_quiz_dialog_succes)
                    .setCancelable(true)
                    .show();
            // Handler() binds to the current thread's looper, which is the main thread here, so
            // the dismiss runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            },2000);
        }
        // Every result, whatever its request code, is also passed to XzUserManager.
        XzUserManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
