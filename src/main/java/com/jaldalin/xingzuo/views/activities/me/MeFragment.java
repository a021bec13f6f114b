/*
 * Shows the signed-in user's profile summary and entry rows for the user's own sections, and falls
 * back to a logged-out placeholder when XzUserManager holds no user. Rendering reads the user
 * cached in XzUserManager. A network reload, pull-to-refresh, onResume and the refresh broadcast
 * each lead back to initViews to repaint from that cache. Most entries act only when a user
 * exists; the certification entry first asks the server whether the user may apply, with a
 * progress dialog open while it waits. A broadcast receiver registered in init and removed in
 * onDestroyView lets other screens trigger a repaint or show a login-in-progress dialog.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.presenter.MePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.activities.ques.ChooseRecodeActivity;
import com.jaldalin.xingzuo.views.impl.IMeViewImpl;
import com.jaldalin.xingzuo.views.utils.ConstellationUtil;
import com.jaldalin.xingzuo.views.widget.XzDialog;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeFragment extends BaseFragment<MePresenter> implements IMeViewImpl{
    @BindView(R.id.me_meinfo_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_menu)
    ImageButton noteBtn;
    @BindView(R.id.me_meinfo_layout)
    RelativeLayout meMeinfoLayout;
    @BindView(R.id.me_username_tv)
    TextView meUsernameTv;

    @BindView(R.id.me_head)
    ImageView meHead;
    @BindView(R.id.me_constellation_tv)
    TextView meConstellationTv;
    @BindView(R.id.me_info_tv)
    TextView infoTv;
    @BindView(R.id.me_myask_layout)
    RelativeLayout meMyaskLayout;
    @BindView(R.id.me_myanswer_layout)
    RelativeLayout meMyanswerLayout;
    @BindView(R.id.me_mycollect_layout)
    RelativeLayout meCollectLayout;
    @BindView(R.id.me_mypokect_layout)
    RelativeLayout meMypokectLayout;
    @BindView(R.id.me_manager_layout)
    RelativeLayout meManagerLayout;
    @BindView(R.id.me_master_layout)
    RelativeLayout meMasterLayout;
    @BindView(R.id.me_about_layout)
    RelativeLayout meAboutLayout;
    @BindView(R.id.me_ask_count_tv)
    TextView meAskCountTv;
    @BindView(R.id.me_myanswer_count_tv)
    TextView meMyanswerCountTv;
    @BindView(R.id.xzlevelname)
    ImageView xzStarLevelIB;
    @BindView(R.id.me_level_tv)
    TextView stargazerTv;
    /**
     * Created on the first third-party login broadcast and then reused; its dismiss listener
     * cancels the pending login.
     */
    private ProgressDialog loginDialog;
    /**
     * Created on the first tap of the certification entry and reused for later checks; it stays
     * null until that tap.
     */
    private ProgressDialog masterProgressDialog;
    /**
     * Registered with the host activity in initBroadCastReceiver and unregistered in
     * onDestroyView, so those two calls must stay paired.
     */
    RefreshBroadCast receiveBroadCast;
    @Override
    protected MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_me;
    }

    @Override
    protected void init(View rootView) {
        // Paints from the cached user first so the screen has content at once; initDatas then
        // fetches a fresher copy, which repaints again when it arrives.
        initViews();
        initEvent();
        initDatas();
        initBroadCastReceiver();
    }

    private void initBroadCastReceiver() {
        receiveBroadCast = new RefreshBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        // This receiver handles two actions, a user-data refresh and the start of a third-party
        // login.
        intentFilter.addAction("com.jaldalin.xzuser.refresh");
        intentFilter.addAction("com.jaldalin.third.login");
        getActivity().registerReceiver(receiveBroadCast, intentFilter);
    }

    private void initEvent(){
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,R.color.colorPrimary,R.color.colorPrimaryLight);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no signed-in user there is nothing to reload, so the spinner is stopped
                // right away instead of waiting for a callback.
                if(XzUserManager.getInstance().getXzUser()==null){
                    refreshLayout.setRefreshing(false);
                }else {
                    initDatas();
                }
            }
        });
    }

    private void initDatas() {

        // onData ignores its argument and repaints through initViews, which reads the user again
        // from XzUserManager; onComplete stops the pull-to-refresh spinner.
        XzUserManager.getInstance().loadXzUserForNet(new XzUserManager.OnXzUserCallBack() {
            @Override
            public void onData(XzUser xzUser) {
                initViews();
            }

            @Override
            public void onFailed(String msg) {

            }
            @Override
            public void onComplete() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Repaints every profile widget from XzUserManager's current user each time it is called, so
     * it can be called any number of times.
     */
    public void initViews(){
        XzUser user = XzUserManager.getInstance().getXzUser();
        // Logged-out state: default avatar, a login prompt in the name slot, the constellation,
        // badge and info rows hidden, and both counters blanked.
        if(user == null){
            meUsernameTv.setText("请登录");

            meHead.setImageResource(R.drawable.default_head);
            meConstellationTv.setVisibility(View.GONE);
            xzStarLevelIB.setVisibility(View.GONE);
            infoTv.setVisibility(View.GONE);
            meAskCountTv.setText("");
            meMyanswerCountTv.setText("");
        }else{
            xzStarLevelIB.setVisibility(View.VISIBLE);
            // The level badge is chosen from both the user type and the level number.
            ConstellationUtil.setupAllLevel(xzStarLevelIB,user.getType(),user.getXzlevel());

            // Only type 1 users get the text level name; every other type hides that label.
            if(user.getType()==1){
                stargazerTv.setText(user.getXzlevelname());
                stargazerTv.setVisibility(View.VISIBLE);
            }else{
                stargazerTv.setVisibility(View.GONE);
            }
            String heaurl = user.getUserhead();
            // The stored head path goes through StringUtil.getRealUrl before loading, and the
            // image is drawn with the white head-border display options.
            heaurl = StringUtil.getRealUrl(heaurl);
            ImageLoader.getInstance().displayImage(heaurl,meHead, AppUtil.getHeadImageOptions(R.drawable.xz_head_border_wihite));

            meUsernameTv.setText(user.getUsername());
            meConstellationTv.setVisibility(View.VISIBLE);
            ConstellationUtil.setupMeInfoStarAndSex(meConstellationTv,user.getStarsign(),user.getSex());
            infoTv.setVisibility(View.VISIBLE);
            infoTv.setText(user.getInfo());

            int askCount = user.getAskcount();
            // Counts become text by string concatenation; for example, an ask count of 3 shows as
            // "3".
            meAskCountTv.setText(askCount+"");
            Integer answerCount = user.getAnswercount();
            meMyanswerCountTv.setText(answerCount+"");
        }
    }

    /**
     * One handler serves all nine rows. About always opens, the profile row opens the login popup
     * when no one is signed in, and every other row does nothing without a user.
     */
    @OnClick({R.id.me_meinfo_layout,R.id.toolbar_menu,
            R.id.me_myask_layout,R.id.me_myanswer_layout,R.id.me_mycollect_layout,
            R.id.me_mypokect_layout,R.id.me_manager_layout,R.id.me_master_layout,
            R.id.me_about_layout})
    public void onItemClick(View v){
        switch (v.getId()){
            case R.id.me_meinfo_layout:
                if(XzUserManager.getInstance().getXzUser()!=null){
                    Intent intent = new Intent(getContext(), PersonalInfoActivity.class);
                    startActivityForResult(intent, 1236);
                }else{
                    // The login popup uses request code 1235; after a successful login the profile
                    // is reloaded from the network.
                    XzUserManager.openLoginPopupWindow((BaseActivity) getActivity(), new XzUserManager.OnXzUserCallBack() {
                        @Override
                        public void onData(XzUser xzUser) {
                            initDatas();
                        }
                    }, 1235);
                }

                break;
            case R.id.toolbar_menu:
                if(XzUserManager.getInstance().getXzUser()!=null){
                    Intent intent = new Intent(getContext(), NoticeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.me_myask_layout:
                if(XzUserManager.getInstance().getXzUser()!=null){
                    Intent intent = new Intent(getContext(), MyQuesActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.me_myanswer_layout:
                if(XzUserManager.getInstance().getXzUser()!=null){
                    Intent intent = new Intent(getContext(), MyAnswerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.me_mycollect_layout:
                if(XzUserManager.getInstance().getXzUser()!=null){
                    Intent intent = new Intent(getContext(), CollectActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.me_mypokect_layout:
                if(XzUserManager.getInstance().getXzUser()!=null){
                    Intent intent = new Intent(getContext(), PocketActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.me_manager_layout:
                if(XzUserManager.getInstance().getXzUser()!=null){
                    Intent intent = new Intent(getContext(), ChooseRecodeActivity.class);
                    intent.putExtra("action",1);
                    startActivity(intent);
                }
                break;
            case R.id.me_master_layout:
                if(XzUserManager.getInstance().getXzUser()!=null){
                    // The dialog is built once and reused, so its message is set only on first
                    // use.
                    if(masterProgressDialog == null){
                        masterProgressDialog = new ProgressDialog(getContext());
                        masterProgressDialog.setMessage("正在查询是否可以申请认证...");
                    }
                    masterProgressDialog.show();
                    // The dialog stays open while the server check runs, and it is closed in the
                    // response handling or in onCompleted.
                    checkCanJump();
                }
                break;
            case R.id.me_about_layout:
                Intent intent = new Intent(getContext(), AboutActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks the server whether the current user, identified by user id, may apply for
     * certification. The request runs on a new thread and its result is delivered on the main
     * thread. bindToLifecycle ties the subscription to the fragment's lifecycle. getXzUser is
     * dereferenced directly, so a signed-in user is required; the only caller checks for one
     * first.
     */
    private boolean checkCanJump(){
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("uid",String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        HttpUtil.createApiMe()
                .checkMasterAuth(params)
                .compose(this.<ReturnJson>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxFactory.buildObserver(this,
                        new SimpleObserver<ReturnJson>() {
                            @Override
                            public void onNext(ReturnJson data) {
                                // On code 1 the progress dialog stays up for another 1000 ms, then
                                // closes and the first application screen opens; any other code
                                // shows the server's content text in a message dialog.
                                if(data.getCode() == 1){
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            masterProgressDialog.dismiss();
                                            // The user may have left the screen during the delay.
                                            if (!isAdded()) {
                                                return;
                                            }
                                            //申请加V
                                            Intent intent = new Intent(getContext(), MasterFirstActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 1000);

                                }else{
                                    new XzDialog.MessageDialogBuilder(getContext())
                                            .setMessage(data.getContent())
                                            .showImage(null)
                                            .show();
                                }
                            }
                        }));
        return false;
    }

    /**
     * Besides the base class work, closes the certification-check progress dialog.
     */
    @Override
    public void onCompleted() {
        super.onCompleted();
        masterProgressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged out: repaint the placeholder with no request. Logged in: reload from the network
        // so changes made on other screens appear on return.
        if(XzUserManager.getInstance().getXzUser() == null){
            initViews();
        }else{
            initDatas();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initBroadCastReceiver; Android throws
        // IllegalArgumentException when asked to unregister a receiver that is not registered, so
        // the two calls must stay balanced.
        getActivity().unregisterReceiver(receiveBroadCast);
    }

    /**
     * An inner class, so it can reach the fragment's views and dialogs directly.
     */
    public class RefreshBroadCast extends BroadcastReceiver{


        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.jaldalin.xzuser.refresh".equals(intent.getAction())){
                initViews();
                // Dismissing here also fires the dialog's dismiss listener, so cancelLogin runs on
                // XzUserManager after a refresh as well.
                if(loginDialog!=null){
                    loginDialog.dismiss();
                }
            }else if("com.jaldalin.third.login".equals(intent.getAction())){
                // Built once; any dismissal, by the user or by a refresh broadcast, cancels the
                // login through XzUserManager.
                if(loginDialog == null){
                    loginDialog = new ProgressDialog(getContext());
                    loginDialog.setMessage("登录中...");
                    loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            XzUserManager.getInstance().cancelLogin();
                        }
                    });
                }
                loginDialog.show();
            }
        }
    }
}
