/*
 * Shows one membership payment screen where the user picks WeChat or Alipay and presses a pay
 * button. init reads the description and monthly amount from string extras, initView puts them in
 * the text views and marks WeChat as chosen, and initEvent makes this activity the click listener
 * of both choice rows and the button. onClick records the choice in mPay. On the button it only
 * logs the choice and shows a Toast with the method and amount.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

public class RechargeDetailsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toolbar_back_ib)
    ImageButton mToolbarBackIb;
    @BindView(R.id.toolbar_menu)
    ImageButton mToolbarMenu;
    @BindView(R.id.toolbar_title_tv)
    TextView mToolbarTitleTv;
    @BindView(R.id.activity_details_des)
    TextView mActivityDetailsDes;
    @BindView(R.id.activity_details_money)
    TextView mActivityDetailsMoney;
    @BindView(R.id.activity_details_iv_wechat)
    ImageView mActivityDetailsIvWechat;
    @BindView(R.id.activity_details_rl3)
    RelativeLayout mActivityDetailsRl3;
    @BindView(R.id.activity_details_iv_ali)
    ImageView mActivityDetailsIvAli;
    @BindView(R.id.activity_details_rl4)
    RelativeLayout mActivityDetailsRl4;
    @BindView(R.id.activity_details_bt)
    Button mActivityDetailsBt;

    /**
     * Copied from the intent extras "migu_des" and "migu_money" in init and shown unchanged apart
     * from the amount suffix.
     */
    private String mMigu_des;
    private String mMigu_moeny;
    /**
     * Chosen payment method: 0 means WeChat, 1 means Alipay. It starts at 0 to match the images
     * initView sets.
     */
    private int mPay = 0;
    @Override
    protected void init() {
        mMigu_des = getIntent().getStringExtra("migu_des");
        mMigu_moeny = getIntent().getStringExtra("migu_money");

        // The extras must be read before this call, because initView writes them into the text
        // views.
        initView();
        initEvent();
    }

    private void initView() {
        mActivityDetailsDes.setText(mMigu_des);
        // For migu_money "30" the amount line reads "30元 /月".
        mActivityDetailsMoney.setText(mMigu_moeny+"元 /月");

        mToolbarTitleTv.setText("咪咕星座游戏会员");
        //隐藏menu
        mToolbarMenu.setVisibility(View.GONE);
        //关闭当前页面
        mToolbarBackIb.setOnClickListener(v -> finish());
        //微信支付选中
        mActivityDetailsIvWechat.setImageResource(R.drawable.pressed);
        //支付宝支付未选中
        mActivityDetailsIvAli.setImageResource(R.drawable.normal);
    }

    private void initEvent() {
        mActivityDetailsRl3.setOnClickListener(this);
        mActivityDetailsRl4.setOnClickListener(this);
        mActivityDetailsBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_details_rl3:
                // Both branches set the same images. The check only decides whether mPay has to
                // change, so tapping the already chosen row leaves the state as it was.
                if (mPay != 0) {
                    //微信支付选中
                    mActivityDetailsIvWechat.setImageResource(R.drawable.pressed);
                    //支付宝支付未选中
                    mActivityDetailsIvAli.setImageResource(R.drawable.normal);
                    mPay = 0;
                } else {
                    //微信支付选中
                    mActivityDetailsIvWechat.setImageResource(R.drawable.pressed);
                    //支付宝支付未选中
                    mActivityDetailsIvAli.setImageResource(R.drawable.normal);
                }
                break;
            case R.id.activity_details_rl4:
                // This mirrors the WeChat row: choosing Alipay shows the pressed image on it and
                // sets mPay to 1.
                if (mPay == 0) {
                    //支付宝支付选中
                    mActivityDetailsIvAli.setImageResource(R.drawable.pressed);
                    //微信支付未选中
                    mActivityDetailsIvWechat.setImageResource(R.drawable.normal);
                    mPay = 1;
                } else {
                    //支付宝支付选中
                    mActivityDetailsIvAli.setImageResource(R.drawable.pressed);
                    //微信支付未选中
                    mActivityDetailsIvWechat.setImageResource(R.drawable.normal);
                }
                break;
            case R.id.activity_details_bt:
                Log.d("pay=============",""+mPay);
                // No payment request is made here. With mPay 0 and migu_money "30", the Toast
                // reads "选中了微信支付30元".
                if (mPay == 0) {
                    Toast.makeText(this, "选中了微信支付"+mMigu_moeny+"元", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "选中了支付宝支付"+mMigu_moeny+"元", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_details;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Returns null, so this screen supplies no presenter.
        return null;
    }
}
