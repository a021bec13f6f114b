/*
 * Shows a gold recharge screen: it loads the purchasable gold packages into a two-column grid,
 * lets the user pick a package and a payment channel, and starts payment through PayManager. The
 * money and gold of the selected package live in two fields. Both the initial list load and the
 * grid's select callback write them, and the confirm button reads them. Alipay results come back
 * through an observer, while WeChat results arrive as a broadcast that the inner receiver turns
 * into Handler messages. Either success path refreshes the balance, returns result code 101 with
 * status "1" and finishes the screen.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.PayManager;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.adapter.RechargeGoldAdapter;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;
import com.jaldalin.xingzuo.views.widget.RecyclerViewItemDecoration;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzPayPopupWindow;

import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 充值界面
 */


public class RechargeActivity extends BaseActivity implements IBaseViewImpl {

    @BindView(R.id.recharge_ok)
    Button rechargeOk;
    @BindView(R.id.activity_recharge_rv)
    RecyclerView payMoneyRv;
    @BindView(R.id.recharge_account)
    TextView userNameTv;
    @BindView(R.id.recharge_pay_alipay)
    ImageView rechargePayAlipay;
    @BindView(R.id.recharge_pay_wx)
    ImageView rechargePayWx;
    @BindView(R.id.recharge_pay_money)
    TextView rechargePayMoney;
    @BindView(R.id.recharge_pay_exp)
    TextView rechargePayExp;
    private RechargeGoldAdapter mGoldAdapter;
    // 0: 支付宝, 1: 微信
    private int payType = 1;
    /**
     * Price of the selected package, sent as the money parameter; the initial list load and every
     * grid selection copy it from XzAskGold.getMoney().
     */
    private int money;
    /**
     * Gold in the selected package. It is 0 until a package is loaded or chosen, and the confirm
     * button does nothing while it is 0.
     */
    private int gold;
    private XzPayPopupWindow mPopup;
    /**
     * Loading dialog shown at the end of init and dismissed in onCompleted.
     */
    private ProgressDialog progressDialog;
    /**
     * Created and registered in init, unregistered in onDestroy.
     */
    private WXPayBroadcastReceiver wxPayBroadcastReceiver;
    @BindView(R.id.recharge_pay_alipay_layout)
    FrameLayout rechargePayAlipayLayout;
    @BindView(R.id.recharge_pay_wx_layout)
    FrameLayout rechargePayWxLayout;
    @BindView(R.id.recharge_pay_alipay_selected)
    ImageView rechargePayAlipaySelected;
    @BindView(R.id.recharge_pay_wxpay_selected)
    ImageView rechargePayWxpaySelected;
    @BindView(R.id.activity_recharge_remaind)
    TextView rechargeRemaind;
    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.toolbar_layout)
    FrameLayout toolbarLayout;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    /**
     * Order parameters, rebuilt on each confirm click from HttpUtil's base map plus money and
     * gold.
     */
    private Map<String, String> payParams;
    /**
     * 用戶
     */
    private XzUser mUser;
    private Subscription paySubscription;

    /**
     * description ：微信支付广播接收者
     */
    private class WXPayBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                int code = 0;
                // errCode defaults to -1 when the extra is absent, so an intent without it is
                // reported as the general error.
                code = intent.getIntExtra("errCode", -1);
                // 0 is success and goes to the Handler's message 1, which finishes the screen.
                if (code == 0) {
                    mWxPayHandler.sendEmptyMessage(1);
                } else {
                    // Known failure codes become message 2 carrying the text to toast; for example
                    // errCode -4 gives what=2 with the first text.
                    Message message = new Message();
                    message.what = 2;

                    if (code == -4) {
                        message.obj = "认证被否决,支付失败!";
                    } else if (code == -1) {
                        message.obj = "一般错误,支付失败!";
                    } else if (code == -3) {
                        message.obj = "发送失败,支付失败!";
                    } else if (code == -5) {
                        message.obj = "不支持错误,支付失败!";
                    } else {
                        // 用户取消(-2)时不提示
                        if (code != -2) {
                            // Any other code except cancel, for example -6, goes to message 3's
                            // generic failure toast. The return after it skips sending message 2
                            // with no text.
                            mWxPayHandler.sendEmptyMessage(3);
                        }
                        return;
                    }
                    mWxPayHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Created with no arguments while the activity is constructed, so it handles messages on the
     * main thread, where it may touch views and call finish. Codes: 0 reloads the balance, 1 is
     * success, 2 toasts msg.obj, 3 is a generic failure.
     */
    Handler mWxPayHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    startLoadMyGold();
                    break;
                case 1:
                    Toast.makeText(RechargeActivity.this,"充值成功", Toast.LENGTH_SHORT).show();
                    startLoadMyGold();
                    // Success returns result code 101 with status "1" to the caller before
                    // finishing, the same as the Alipay success path.
                    Intent intent = new Intent();
                    intent.putExtra("status", "1");
                    setResult(101, intent);
                    finish();
                    break;
                case 2:
                    Toast.makeText(RechargeActivity.this,(String)msg.obj,Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(RechargeActivity.this,"支付异常，请联系客服!",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void init() {
        // Listens for the "com.jaldalin.wxpay" action, so WeChat payment results sent with that
        // action reach this screen while it is alive.
        wxPayBroadcastReceiver = new WXPayBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jaldalin.wxpay");
        registerReceiver(wxPayBroadcastReceiver, filter);

        toolbarBtn.setVisibility(View.GONE);
        toolbarMenu.setVisibility(View.GONE);
        toolbarTitleTv.setText(R.string.voucher_center);
        setStatusBarPadding(toolbarLayout);
        toolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage("待我加载一下充值数据...");

        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (paySubscription != null && !paySubscription.isUnsubscribed())
                    paySubscription.unsubscribe();
            }
        });


        // The response handler in loadMoneyList uses mGoldAdapter, which only initviews creates,
        // so that handler must run after initviews has returned.
        loadMoneyList();
        // mUser must be set before initviews, which reads its username and gold.
        mUser = XzUserManager.getInstance().getXzUser();
        initviews();
        progressDialog.show();
        startLoadMyGold();
    }


    private void initviews() {
        userNameTv.setText(mUser.getUsername());
        // Shows the cached gold first; startLoadMyGold later overwrites this label with the
        // server's value.
        rechargeRemaind.setText(""+mUser.getGold());
        rechargePayAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the channel that is already selected does nothing; otherwise the two
                // check marks swap and payType follows.
                if (payType != 0){
                    rechargePayAlipaySelected.setVisibility(View.VISIBLE);
                    rechargePayWxpaySelected.setVisibility(View.GONE);
                    payType = 0;
                }
            }
        });
        rechargePayWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType != 1){
                    rechargePayWxpaySelected.setVisibility(View.VISIBLE);
                    rechargePayAlipaySelected.setVisibility(View.GONE);
                    payType = 1;
                }
            }
        });
        rechargeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gold is still 0 before any package is loaded or chosen, so taps at that point
                // are ignored.
                if (gold != 0){
                    payParams = HttpUtil.getInitParamsMap();
                    payParams.put("money",String.valueOf(money));
                    payParams.put("gold",String.valueOf(gold));

                    starToGetOrderAndPay();
                }
            }
        });
        initPayRV();
    }

    private void starToGetOrderAndPay() {
        // payType 0 goes to Alipay, whose observer receives the outcome. Any other value goes to
        // WeChat, whose outcome arrives later through WXPayBroadcastReceiver.
        if (payType == 0){
            PayManager.startAliPay(this, payParams, money, "金币充值", RxFactory.buildObserver(this, new SimpleObserver<String>() {
                @Override
                public void onNext(String data) {
                    // "1" means paid: the balance is reloaded, then after 500 ms result 101 with
                    // status "1" is returned and the screen finishes. "0" only shows a failure
                    // toast, and other values are ignored.
                    if ("1".equals(data)){
                        Toast.makeText(RechargeActivity.this.mContext, "充值成功", Toast.LENGTH_SHORT).show();
                        startLoadMyGold();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("status", "1");
                                setResult(101, intent);
                                finish();
                            }
                        },500);
                    }
                    else if ("0".equals(data)){
                        Toast.makeText(RechargeActivity.this.mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }));
        }
        else {
            PayManager.startWxPay(this, payParams, RxFactory.buildObserver(this, new SimpleObserver<String>() {
                @Override
                public void onNext(String data) {
                    // Here "0" only means the WeChat page could not be opened; the real payment
                    // result comes through the broadcast receiver.
                    if ("0".equals(data)){
                        Toast.makeText(RechargeActivity.this.mContext, "支付页面跳转失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }));
        }

    }

    private void initPayRV() {
        // Two columns with vertical scrolling, so packages appear in rows of two.
        payMoneyRv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        payMoneyRv.addItemDecoration(new RecyclerViewItemDecoration(2, 0, 50, 0,0));
        mGoldAdapter = new RechargeGoldAdapter();
        mGoldAdapter.showFooterView(false);
        // Selecting a package updates the shown price and emp text. It also copies money and gold
        // into the fields the confirm button sends.
        mGoldAdapter.setOnCheckBoxClickListener(new RechargeGoldAdapter.OnCheckBoxClickListener() {
            @Override
            public void onSelect(XzAskGold data) {
                rechargePayMoney.setText(""+data.getMoney());
                rechargePayExp.setText(""+data.getEmp());
                RechargeActivity.this.money = data.getMoney();
                RechargeActivity.this.gold = data.getGold();
            }
        });
        payMoneyRv.setHasFixedSize(true);
        payMoneyRv.setAdapter(mGoldAdapter);
    }

    private void loadMoneyList() {
        Map<String,String> params = HttpUtil.getInitParamsMap();
        HttpUtil.createApiMe()
                .getGoldCont(params)
                .compose(RxFactory.<List<XzAskGold>>resultTransform(this, new TypeToken<List<XzAskGold>>() {}.getType()))
                .subscribe(RxFactory.buildObserver(this, new SimpleObserver<List<XzAskGold>>() {
                    @Override
                    public void onNext(List<XzAskGold> data) {
                        // Clearing before adding keeps a repeated load from duplicating the
                        // packages.
                        mGoldAdapter.cleanData();
                        // 默认选中中间一项
                        XzAskGold askGold = data.get(data.size() / 2);
                        // The default selection also seeds money and gold, so the confirm button
                        // works before the user taps any package.
                        mGoldAdapter.setSelectGold(askGold);
                        gold = askGold.getGold();
                        money = askGold.getMoney();
                        mGoldAdapter.addDataList(data);

                        rechargePayMoney.setText(""+askGold.getMoney());
                        rechargePayExp.setText(""+askGold.getEmp());
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when init has not created the receiver.
        if (wxPayBroadcastReceiver != null){
            unregisterReceiver(wxPayBroadcastReceiver);
        }
    }

    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
        // Closes both the base class's loading view and the dialog shown in init.
        super.onCompleted();
        hideLoadingView();
        progressDialog.dismiss();
    }

    private void startLoadMyGold() {
        // Writes the returned balance string straight into the remaining-gold label. This runs at
        // start, after each successful payment and for Handler message 0.
        XzUserManager.getInstance().loadMyGold(RxFactory.buildObserver(this, new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                rechargeRemaind.setText(data);
            }
        }));
    }

}
