/*
 * Shows the membership tier page and runs its subscribe and unsubscribe flows. init reads the tier
 * amount from the launching intent and lets initView fill the tier texts and service id. It then
 * shows either the buy button or the quit button, depending on whether a "vip" extra is present.
 * Buying asks GetModel.messagePay for a payment URL, saves the returned ids through SPUtils and
 * opens a web page whose result reaches onActivityResult. Quitting confirms in a dialog, sends the
 * saved transaction id to quitPay, and on code "0" calls startLocalQuit to cancel on the local
 * server too. A single lazily created CheckVipDialog covers every request.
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

import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.MyApplication;
import com.jaldalin.xingzuo.model.OkHttpUICallBack;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.MessagePayBean;
import com.jaldalin.xingzuo.model.greandao.bean.QuitPayBean;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.impl.GetModel;
import com.jaldalin.xingzuo.model.utils.MobileInfoUtil;
import com.jaldalin.xingzuo.model.utils.SPUtils;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.dialog.CheckVipDialog;
import com.jaldalin.xingzuo.views.dialog.QuitSubscribeDialog;

import java.io.IOException;

import okhttp3.Call;

//专享特权
public class VipInterestActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The ButterKnife companion class assigns these fields from the layout ids; they are null
     * before binding runs and after unbind.
     */
    @BindView(R.id.toolbar_back_ib)
    ImageButton mToolbarBackIb;
    @BindView(R.id.toolbar_menu)
    ImageButton mToolbarMenu;
    @BindView(R.id.toolbar_title_tv)
    TextView mToolbarTitleTv;
    @BindView(R.id.activity_interest_icon)
    ImageView mActivityInterestIcon;
    @BindView(R.id.activity_interest_count)
    TextView mActivityInterestCount;
    @BindView(R.id.activity_interest_rl1)
    RelativeLayout mActivityInterestRl1;
    @BindView(R.id.activity_interest_rl3)
    RelativeLayout mActivityInterestRl3;
    @BindView(R.id.activity_interest_rl4)
    RelativeLayout mActivityInterestRl4;
    @BindView(R.id.activity_interest_rl5)
    RelativeLayout mActivityInterestRl5;
    @BindView(R.id.activity_interest_rl6)
    RelativeLayout mActivityInterestRl6;
    @BindView(R.id.activity_interest_rl2)
    RelativeLayout mActivityInterestRl2;
    @BindView(R.id.activity_interest_rl7)
    RelativeLayout mActivityInterestRl7;
    @BindView(R.id.activity_interest_tv2)
    TextView mActivityInterestTv2;
    @BindView(R.id.activity_details_des)
    TextView mActivityDetailsDes;
    @BindView(R.id.activity_details_money)
    TextView mActivityDetailsMoney;
    @BindView(R.id.activity_interest_buy)
    TextView mBuy;
    @BindView(R.id.activity_interest_quit)
    TextView mQuit;
    /**
     * Tier amount string read from the launching intent in init; initView recognises only "10",
     * "20" and "30".
     */
    private String mMigu_moeny;
    /**
     * Device identifiers read once at the end of init and sent with each messagePay request.
     */
    private String mImei;
    private String mImsi;
    /**
     * Service id of the chosen tier, set by initView; it stays null when the amount matches no
     * tier, and it goes both to messagePay and to the payment page as the "gold" extra.
     */
    private String ServiceIDUP;
    /**
     * Request code that links the payment web page's result back to onActivityResult.
     */
    private int REQUEST_WEBPAY = 500;
    /**
     * Created on the first quit click and kept for reuse, so later clicks show the same dialog
     * instance.
     */
    private QuitSubscribeDialog quitDialog;
    private CheckVipDialog mCheckDialog;//检查会员状态Dialog
    private String isVip;

    @Override
    protected void init() {
        // Both extras must be read before initView, which depends on the amount.
        mMigu_moeny = getIntent().getStringExtra("migu_money");
        isVip = getIntent().getStringExtra("vip");
        // Only the presence of the extra is checked, not its value: with it, the rl7 row and buy
        // button are hidden and quit is shown; without it, the reverse.
        if (getIntent().hasExtra("vip")) {
            mActivityInterestRl7.setVisibility(View.GONE);
            mBuy.setVisibility(View.GONE);
            mQuit.setVisibility(View.VISIBLE);
        } else {
            mActivityInterestRl7.setVisibility(View.VISIBLE);
            mBuy.setVisibility(View.VISIBLE);
            mQuit.setVisibility(View.GONE);
        }

        // Runs after mMigu_moeny is set; if the amount is missing or unknown, the layout keeps its
        // default texts.
        initView();
        mToolbarTitleTv.setText("咪咕星座会员");
        mToolbarMenu.setVisibility(View.GONE);
        mToolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initEvent();

        // Read here so both values are set before any click can reach messagePay.
        mImei = MobileInfoUtil.getIMEI(MyApplication.getContext());
        mImsi = MobileInfoUtil.getIMSI(MyApplication.getContext());
    }

    /**
     * Routes all seven rows and both buttons to onClick; only rl7, buy and quit have cases there,
     * so clicks on the other rows fall through the switch.
     */
    private void initEvent() {
        mActivityInterestRl1.setOnClickListener(this);
        mActivityInterestRl2.setOnClickListener(this);
        mActivityInterestRl3.setOnClickListener(this);
        mActivityInterestRl4.setOnClickListener(this);
        mActivityInterestRl5.setOnClickListener(this);
        mActivityInterestRl6.setOnClickListener(this);
        mActivityInterestRl7.setOnClickListener(this);
        mQuit.setOnClickListener(this);
        mBuy.setOnClickListener(this);
    }


    /**
     * Maps the amount to the tier name, price text, count text and service id; for example "20"
     * gives "20元/月", "14次" and LHXZ_20, while null or any other value changes nothing and leaves
     * ServiceIDUP null.
     */
    private void initView() {
        if (mMigu_moeny != null && mMigu_moeny.equals("10")) {
            mActivityDetailsDes.setText("咪咕星座白银会员");
            mActivityDetailsMoney.setText("10元/月");
            mActivityInterestCount.setText("6次");
            ServiceIDUP = "LHXZ_10";
        } else if (mMigu_moeny != null && mMigu_moeny.equals("20")) {
            mActivityDetailsDes.setText("咪咕星座黄金会员");
            mActivityDetailsMoney.setText("20元/月");
            mActivityInterestCount.setText("14次");
            ServiceIDUP = "LHXZ_20";
        } else if (mMigu_moeny != null && mMigu_moeny.equals("30")) {
            mActivityDetailsDes.setText("咪咕星座钻石会员");
            mActivityInterestCount.setText("20次");
            mActivityDetailsMoney.setText("30元/月");
            ServiceIDUP = "LHXZ_30";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The info row opens a fixed page in the H5 web activity, with no result expected.
            case R.id.activity_interest_rl7:
                Intent intent = new Intent(VipInterestActivity.this, WebViewMiGuH5Activity.class);
                intent.putExtra("url", "http://h5.migufun.com/vip?from=40388439709");
                startActivity(intent);
                break;
            case R.id.activity_interest_buy:
                // The check dialog is shown before the request and closed in both the response and
                // failure callbacks.
                if (mCheckDialog == null) {
                    mCheckDialog = new CheckVipDialog(VipInterestActivity.this);
                }
                mCheckDialog.show();
                // Sends two empty strings, the device identifiers and the tier service id; the
                // TypeToken tells the callback to parse the reply as MessagePayBean.
                GetModel.getInstance().messagePay("", "", mImsi, mImei,
                        ServiceIDUP, new OkHttpUICallBack<MessagePayBean>(VipInterestActivity.this, new TypeToken<MessagePayBean>() {
                }.getType()) {

                    @Override
                    protected void _onResponse(Call call, MessagePayBean response) throws IOException {
                        if (mCheckDialog != null)
                            mCheckDialog.dismiss();
                        String mourl = response.getMOURL();
                        String transactionId = response.getTransactionId();
                        // Saved so the quit flow can read the transaction id back later under the
                        // same "transactionId"/"sid" keys; the service id saved here is the one
                        // the server returned, not the local field.
                        SPUtils.putString("ServiceIDUP", "serviceid", response.getServiceIDUP());
                        SPUtils.putString("transactionId", "sid", transactionId);

                        Log.d("====================", "mourl=" + mourl);
                        Log.d("====================", "transactionId=" + transactionId);

                        //跳转到web页
                        Intent intent = new Intent(VipInterestActivity.this, WebViewMiGuActivity.class);
                        intent.putExtra("url", mourl);
                        intent.putExtra("gold", ServiceIDUP);
                        // The web page's result returns through onActivityResult with
                        // REQUEST_WEBPAY, which decides the button layout.
                        startActivityForResult(intent,REQUEST_WEBPAY);
                    }

                    @Override
                    protected void _onFailure(Call call, Throwable e) {
                        // The base failure handling runs first, then the dialog is closed and a
                        // retry toast is shown.
                        super._onFailure(call, e);
                        Log.d("===============", "e=" + e);
                        if (mCheckDialog != null)
                            mCheckDialog.dismiss();
                        Toast.makeText(VipInterestActivity.this, "网络出错，请稍候重试.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void _onFinished() {
                        onCompleted();
                    }
                });
                break;
            case R.id.activity_interest_quit:
                if (quitDialog == null) {
                    quitDialog = new QuitSubscribeDialog(this);
                }
                // The listener is set again on every quit click, before the dialog is shown.
                quitDialog.setZhifuOnclickListener(new QuitSubscribeDialog.onZhifuOnclickListener() {
                    @Override
                    public void onZhifuClick() {
                        if (mCheckDialog == null) {
                            mCheckDialog = new CheckVipDialog(VipInterestActivity.this);
                        }
                        mCheckDialog.show();
                        // Reads the transaction id that the buy flow saved with the same keys.
                        String sporder=SPUtils.getString("transactionId","sid");
                        GetModel.getInstance().quitPay(sporder, new OkHttpUICallBack<QuitPayBean>(VipInterestActivity.this,
                                new TypeToken<QuitPayBean>(){}.getType()) {
                            @Override
                            protected void _onResponse(Call call, QuitPayBean response) throws IOException {
                                // Only code "0" moves on to the local cancel, which keeps the
                                // check dialog open until its own reply; any other code closes it
                                // and shows a failure toast.
                                if(response.getCode().equals("0")){
                                    startLocalQuit();
                                }else{
                                    if(mCheckDialog!=null) {
                                        mCheckDialog.dismiss();
                                    }
                                    Toast.makeText(VipInterestActivity.this,"退订会员失败，请稍候重试.",Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            protected void _onFailure(Call call, Throwable e) {
                                // Base handling runs first, then the dialog closes and the same
                                // failure toast as a non-zero code is shown.
                                super._onFailure(call, e);
                                if(mCheckDialog!=null) {
                                    mCheckDialog.dismiss();
                                }
                                Toast.makeText(VipInterestActivity.this,"退订会员失败，请稍候重试.",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                quitDialog.show();
                break;
        }

    }

    /**
     * 服务端退订成功后，客户端接着也退订
     */
    private void startLocalQuit() {
        // Runs only when a user is logged in; with no user, no request is sent and this method
        // does not dismiss the check dialog.
        if(XzUserManager.getInstance().getXzUser()!=null) {
            long mUserid = XzUserManager.getInstance().getXzUser().getUserid();
            // The long user id is cast to int, so an id above Integer.MAX_VALUE would wrap to a
            // different number.
            GetModel.getInstance().localQuitPay((int) mUserid, new OkHttpUICallBack<ReturnJson>(VipInterestActivity.this, ReturnJson.class) {
                @Override
                protected void _onResponse(Call call, ReturnJson response) throws IOException {
                    // Any reply that reaches this callback counts as success; its code is only
                    // logged, not checked.
                    Log.d("res",response.getContent()+"==="+response.getCode());
                    if(mCheckDialog!=null) {
                        mCheckDialog.dismiss();
                    }
                    // Restores the non-member layout, the same state init sets when the "vip"
                    // extra is absent.
                    mActivityInterestRl7.setVisibility(View.VISIBLE);
                    mBuy.setVisibility(View.VISIBLE);
                    mQuit.setVisibility(View.GONE);
                    Toast.makeText(VipInterestActivity.this,"退订成功",Toast.LENGTH_SHORT).show();
                }
                @Override
                protected void _onFailure(Call call, Throwable e) {
                    // Closes the dialog before the base failure handling; no toast is shown here.
                    if(mCheckDialog!=null) {
                        mCheckDialog.dismiss();
                    }
                    super._onFailure(call, e);
                }
            });
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the payment request is handled; result code 3 switches to the member layout, and
        // any other code, including a plain back press, switches to the non-member layout.
        if (requestCode == REQUEST_WEBPAY) {
            if (resultCode == 3) {
                mActivityInterestRl7.setVisibility(View.GONE);
                mBuy.setVisibility(View.GONE);
                mQuit.setVisibility(View.VISIBLE);
            }else{
                mActivityInterestRl7.setVisibility(View.VISIBLE);
                mBuy.setVisibility(View.VISIBLE);
                mQuit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout id handed to BaseActivity; every id used by the @BindView fields must exist in
        // it.
        return R.layout.activity_vip_interest;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; this screen calls GetModel directly.
        return null;
    }

}
