/*
 * Shows a confirmation screen for a membership top-up and starts payment for it. init reads the
 * amount string and uid from the launching Intent, then initView maps the amount to a badge image,
 * a description and a gold count, and prefills payParams. initEvent routes the two option rows and
 * the confirm view to onClick. mPay holds the chosen option and decides which PayManager path the
 * confirm view takes: option 0 calls PayManager.callPay and then checks the returned order number
 * with queryPayStatus, and option 1 calls startAliPay with payParams. Both paths open
 * VipInterestActivity with the same amount and finish on success, while mLoadingDialog is shared
 * by the payment callbacks and onResume.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.OkHttpUICallBack;
import com.jaldalin.xingzuo.model.greandao.bean.PayStateBean;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.http.HttpUtil;
import com.jaldalin.xingzuo.model.http.PayManager;
import com.jaldalin.xingzuo.model.impl.GetModel;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.dialog.PayLoadingDialog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

public class NewRechargeDetailsActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.toolbar_back_ib)
    ImageButton mToolbarBackIb;
    @BindView(R.id.toolbar_menu)
    ImageButton mToolbarMenu;
    @BindView(R.id.toolbar_title_tv)
    TextView mToolbarTitleTv;
    /**
     * Amount string from the "migu_money" extra. Only "10", "20" and "30" select a tier in
     * initView, and the string is sent unchanged to both payment calls.
     */
    private String mMigu_moeny;
    /**
     * Request parameters for the startAliPay path, built once in initView. Later changes to
     * mMigu_moeny or mGold do not reach this map.
     */
    private Map<String, String> payParams;
    /**
     * Gold for the chosen tier: "10" gives 30, "20" gives 70 and "30" gives 100. It stays 0 for
     * any other amount.
     */
    private int mGold;//金币
    @BindView(R.id.new_recharge_iv1)
    ImageView mNewRechargeIv1;
    @BindView(R.id.new_recharge_des)
    TextView mNewRechargeDes;
    @BindView(R.id.new_recharge_money)
    TextView mNewRechargeMoney;
    @BindView(R.id.new_recharge_iv_wechat)
    ImageView mNewRechargeIvWechat;
    @BindView(R.id.new_recharge_rl2)
    RelativeLayout mNewRechargeRl2;
    @BindView(R.id.new_recharge_iv_ali)
    ImageView mNewRechargeIvAli;
    @BindView(R.id.new_recharge_rl3)
    RelativeLayout mNewRechargeRl3;
    @BindView(R.id.new_recharge_iv_yinlian)
    ImageView mNewRechargeIvYinlian;
    @BindView(R.id.new_recharge_rl4)
    RelativeLayout mNewRechargeRl4;
    @BindView(R.id.new_recharge_money2)
    TextView mNewRechargeMoney2;
    @BindView(R.id.new_recharge_open)
    TextView mNewRechargeOpen;
    @BindView(R.id.activity_details_type)
    TextView mType;
    /**
     * Selected payment option, 0 for row new_recharge_rl2 and 1 for row new_recharge_rl3. Any
     * other value makes the confirm view do nothing.
     */
    private int mPay = 0;
    /**
     * Parsed from the "uid" extra in init and passed to PayManager.callPay.
     */
    private int mUserid;
    /**
     * Created on first use and then reused, so repeated confirm taps never stack dialogs. It is
     * dismissed by the payment callbacks and by onResume.
     */
    private PayLoadingDialog mLoadingDialog;
    /**
     * Written only by callPay, from the order number in the server response.
     */
    private String mOrdernum;
    private boolean isOpenPay;

    /**
     * Read in init from the app's manifest meta-data under the key UMENG_CHANNEL.
     */
    private String mUmeng_channel;


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_recharge_details;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * The extras must be read before initView, which formats them and builds payParams from them.
     * Integer.valueOf throws NumberFormatException if "uid" is missing or not a whole number, so
     * callers must pass it as a numeric string.
     */
    @Override
    protected void init() {
        mMigu_moeny = getIntent().getStringExtra("migu_money");
        mUserid = Integer.valueOf(getIntent().getStringExtra("uid"));
        Log.d("gold", "gold=" + mGold);

        mUmeng_channel = AppUtil.getAppMetaData(this, "UMENG_CHANNEL");

        initView();
        initEvent();
    }

    private void initView() {
        // Both price labels show the raw amount after a yen sign, so "10" is displayed as ￥10.
        mNewRechargeMoney2.setText("￥" + mMigu_moeny);
        mNewRechargeMoney.setText("￥" + mMigu_moeny);

        // Tier choice example: "20" sets the second badge and mGold = 70, so payParams later
        // carries money=20 and gold=70. An amount outside the three values keeps the layout's
        // default badge and text and leaves mGold at 0.
        if (mMigu_moeny.equals("10")) {
            //白银会员
            mNewRechargeDes.setText("【白银会员】 充值-星座会员");
            mNewRechargeIv1.setImageResource(R.drawable.newicon1);
            mGold = 30;
        } else if (mMigu_moeny != null && mMigu_moeny.equals("20")) {
            //黄金会员
            mNewRechargeDes.setText("【黄金会员】 充值-星座会员");
            mNewRechargeIv1.setImageResource(R.drawable.newicon2);
            mGold = 70;
        } else if (mMigu_moeny != null && mMigu_moeny.equals("30")) {
            //钻石会员
            mNewRechargeDes.setText("【钻石会员】 充值-星座会员");
            mNewRechargeIv1.setImageResource(R.drawable.newicon3);
            mGold = 100;
        }

        mToolbarTitleTv.setText("确认订单");
        mToolbarMenu.setVisibility(View.GONE);
        mToolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Option 0 is highlighted at start to match the initial value of mPay.
        mNewRechargeIvWechat.setImageResource(R.drawable.pressed);
        mNewRechargeIvAli.setImageResource(R.drawable.normal);

        mType.setText("微信钱包");

        mType.setText("微信钱包");

        // Built after the tier branch so that "gold" holds the computed mGold rather than 0.
        payParams = HttpUtil.getInitParamsMap();
        payParams.put("money", String.valueOf(mMigu_moeny));
        payParams.put("gold", String.valueOf(mGold));

    }

    private void initEvent() {
        mNewRechargeRl2.setOnClickListener(this);
        mNewRechargeRl3.setOnClickListener(this);
        mNewRechargeOpen.setOnClickListener(this);
    }

    /**
     * Routes taps by view id. The two option rows update mPay and the highlight images, and the
     * confirm view starts payment for whichever option mPay currently holds.
     */
    @Override
    public void onClick(View v) {
        //充值成功跳转权益界面
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());

        switch (v.getId()) {
            case R.id.new_recharge_open:
                //微信支付
                if (mPay == 0) {
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new PayLoadingDialog(this);
                    }
                    mLoadingDialog.show();
                    // The literal 2, the uid, the amount, the channel and the gold go to
                    // PayManager.callPay. onSuccess does not treat the callback alone as a
                    // completed payment: it passes the returned order number to queryPayStatus for
                    // confirmation.
                    PayManager.callPay(NewRechargeDetailsActivity.this, 2, mUserid, mMigu_moeny,
                        AppUtil.getCHANNEL() , mGold, new PayManager.OnWXH5PayCallback() {

                            @Override
                            public void onSuccess(PayStateBean bean) {
                                // The isShowing check avoids a second dismiss, because onResume
                                // may already have closed the dialog.
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                                String ordernum = bean.getOrdernum();
                                queryPayStatus(ordernum);

                            }

                            @Override
                            public void onFailed(Throwable e) {
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                                Toast.makeText(NewRechargeDetailsActivity.this, "支付失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                } else if (mPay == 1) {
                    //支付宝支付
                    int trim = Integer.valueOf(mMigu_moeny);
                    // The amount also goes in as an int parsed from mMigu_moeny, so "30" becomes
                    // 30. A non-numeric amount throws NumberFormatException here, before any
                    // payment starts.
                    PayManager.startAliPay(NewRechargeDetailsActivity.this, payParams, trim
                            , "会员充值", RxFactory.buildObserver(this, new SimpleObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                    // The observer gets a status string. "1" shows success and
                                    // moves on to VipInterestActivity, "0" shows a failure toast,
                                    // and any other value is ignored.
                                    if ("1".equals(s)) {
                                        Toast.makeText(NewRechargeDetailsActivity.this.mContext, "充值成功", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(NewRechargeDetailsActivity.this, VipInterestActivity.class);
                                        intent.putExtra("migu_money", mMigu_moeny);
                                        startActivity(intent);
                                        // Finishing removes this confirmation page, so going back
                                        // from the benefits screen does not return here.
                                        finish();
                                    } else if ("0".equals(s)) {
                                        Toast.makeText(NewRechargeDetailsActivity.this.mContext, "支付失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }));
                }
                break;
            case R.id.new_recharge_rl2:
                // Both branches apply the same highlight, so tapping the row that is already
                // selected only reasserts it. mPay is written only when it changes.
                if (mPay != 0) {
                    mNewRechargeIvWechat.setImageResource(R.drawable.pressed);
                    mNewRechargeIvAli.setImageResource(R.drawable.normal);
                    mPay = 0;
                } else {
                    mNewRechargeIvWechat.setImageResource(R.drawable.pressed);
                    mNewRechargeIvAli.setImageResource(R.drawable.normal);
                }
                mType.setText("微信钱包");
                break;
            case R.id.new_recharge_rl3:
                // Mirrors the rl2 case for option 1: the highlight moves to the second image and
                // the label changes.
                if (mPay != 1) {
                    mNewRechargeIvWechat.setImageResource(R.drawable.normal);
                    mNewRechargeIvAli.setImageResource(R.drawable.pressed);
                    mPay = 1;
                } else {
                    mNewRechargeIvWechat.setImageResource(R.drawable.normal);
                    mNewRechargeIvAli.setImageResource(R.drawable.pressed);
                }
                mType.setText("支付宝");
                break;

        }
    }

    /**
     * Asks the server through GetModel about the given order number and channel. Reaching
     * _onResponse alone leads to the success toast and the benefits screen, and no field of
     * returnJson is read. On failure, the base handling in super._onFailure runs first and then a
     * not-paid toast is shown.
     */
    private void queryPayStatus(String ordernum) {
        GetModel.getInstance().queryPayStatus(ordernum, AppUtil.getCHANNEL(),
                new OkHttpUICallBack<ReturnJson>(NewRechargeDetailsActivity.this, ReturnJson.class) {


                    @Override
                    protected void _onResponse(Call call, ReturnJson returnJson) throws IOException {
                        Toast.makeText(NewRechargeDetailsActivity.this.mContext, "充值成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(NewRechargeDetailsActivity.this, VipInterestActivity.class);
                        intent.putExtra("migu_money", mMigu_moeny);
                        startActivity(intent);
                        isOpenPay = false;
                        finish();
                    }

                    @Override
                    protected void _onFailure(Call call, Throwable e) {
                        super._onFailure(call, e);
                        Toast.makeText(NewRechargeDetailsActivity.this.mContext, "您未支付", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Requests a payment URL through GetModel.callWapPay and keeps the returned order number in
     * mOrdernum. It then shows the loading dialog and opens WebViewPayActivity with that URL. The
     * dialog stays up until onResume dismisses it when the user comes back from the web page.
     */
    private void callPay(int type, int userid, String money, String channel, int gold) {
        isOpenPay = true;


        GetModel.getInstance().callWapPay(type, userid, money, channel, gold, new OkHttpUICallBack<PayStateBean>(NewRechargeDetailsActivity.this, PayStateBean.class) {

            @Override
            protected void _onResponse(Call call, PayStateBean payStateBean) throws IOException {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new PayLoadingDialog(NewRechargeDetailsActivity.this);
                }
                mLoadingDialog.show();

                String url = payStateBean.getUrl();
                mOrdernum = payStateBean.getOrdernum();

                Intent intent = new Intent(NewRechargeDetailsActivity.this, WebViewPayActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            protected void _onFailure(Call call, Throwable e) {
                // Base failure handling runs before the dialog is closed and the retry toast is
                // shown.
                super._onFailure(call, e);

                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                Toast.makeText(NewRechargeDetailsActivity.this, "支付失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void _onFinished() {

            }
        });
    }


    /**
     * Runs whenever the user returns from a payment screen, so a loading dialog left showing
     * during an external payment is closed here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to PayManager, after the base handling, so a payment flow that
        // launched another activity can receive its outcome.
        PayManager.onActivityResult(requestCode, resultCode, data);
    }
}
