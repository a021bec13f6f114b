/*
 * Lets the user pick one of three membership tiers and then opens VipInterestActivity with that
 * tier's price and name. init runs initView for the toolbar, then initData to copy tier texts out
 * of the layout, then initEvent to make this activity the click listener of the three rows and the
 * buy button. Last, setTextSize enlarges the leading part of each price text. mPay holds the
 * chosen tier: row clicks set it, and the buy click reads it. The three check images show which
 * row is chosen.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.utils.UIUtils;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

public class RechargeVipActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toolbar_back_ib)
    ImageButton mToolbarBackIb;
    @BindView(R.id.toolbar_menu)
    ImageButton mToolbarMenu;
    @BindView(R.id.toolbar_title_tv)
    TextView mToolbarTitleTv;
    @BindView(R.id.activity_rechar_rl1)
    RelativeLayout mActivityRecharRl1;
    @BindView(R.id.activity_rechar_rl2)
    RelativeLayout mActivityRecharRl2;
    @BindView(R.id.activity_rechar_rl3)
    RelativeLayout mActivityRecharRl3;
    @BindView(R.id.activity_rechar_tv)
    TextView mActivityRecharTv;
    @BindView(R.id.activity_rechar_yue)
    TextView mActivityRecharYue;
    @BindView(R.id.activity_rechar_tv1)
    TextView mActivityRecharTv1;
    @BindView(R.id.activity_rechar_yue1)
    TextView mActivityRecharYue1;
    @BindView(R.id.activity_rechar_tv2)
    TextView mActivityRecharTv2;
    @BindView(R.id.activity_rechar_yue2)
    TextView mActivityRecharYue2;
    @BindView(R.id.activity_new_choice1)
    ImageView mActivityNewChoice1;
    @BindView(R.id.activity_new_choice2)
    ImageView mActivityNewChoice2;
    @BindView(R.id.activity_new_choice3)
    ImageView mActivityNewChoice3;
    @BindView(R.id.activity_rechar_buy)
    TextView mActivityRecharBuy;

    /**
     * Filled by initData from the layout's text views before any styling is applied.
     */
    private String mDes_zuan;
    private String mDes_jin;
    private String mDes_yin;

    private String mMoney_zuan;
    private String mMoney_jin;
    private String mMoney_yin;
    //0 白银 1 黄金 2 钻石
    private int mPay = 0;
    @Override
    protected void init() {

        // initData must run before the setTextSize calls. setTextSize replaces each price text
        // with a SpannableString, and after that the (String) casts in initData would throw
        // ClassCastException.
        initView();
        initData();
        initEvent();
        // Each of these three texts must contain " /月", or setTextSize throws.
        setTextSize(mActivityRecharYue);
        setTextSize(mActivityRecharYue1);
        setTextSize(mActivityRecharYue2);
    }

    private void initView() {
        mToolbarTitleTv.setText("咪咕星座会员");
        //隐藏menu
        mToolbarMenu.setVisibility(View.GONE);
        //关闭当前页面
        mToolbarBackIb.setOnClickListener(v -> finish());
    }

    /**
     * The casts hold only while getText still returns a plain String, that is, before any span is
     * set on these views.
     */
    private void initData() {
        //获取文案内容

        mDes_zuan = (String) mActivityRecharTv.getText();
        mDes_jin = (String) mActivityRecharTv1.getText();
        mDes_yin = (String) mActivityRecharTv2.getText();

        mMoney_zuan = (String) mActivityRecharYue.getText();
        mMoney_jin = (String) mActivityRecharYue1.getText();
        mMoney_yin = (String) mActivityRecharYue2.getText();
    }

    private void initEvent() {
        mActivityRecharRl1.setOnClickListener(this);
        mActivityRecharRl2.setOnClickListener(this);
        mActivityRecharRl3.setOnClickListener(this);
        mActivityRecharBuy.setOnClickListener(this);
    }
    /**
     * The start index, text.indexOf(text), is always 0, and the end is the position of " /月", so
     * the span covers everything before it. For "30 /月" the span covers "30", drawn at the pixel
     * size UIUtils.sp2px(35f) returns, since AbsoluteSizeSpan takes pixels. Without " /月" the end
     * is -1 and setSpan throws.
     */
    private void setTextSize(TextView tv) {
        String text = tv.getText().toString();
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new AbsoluteSizeSpan(UIUtils.sp2px(35f)), text.indexOf(text), text.indexOf(" /月"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }

    @Override
    public void onClick(View v) {
        // The Intent is built on every click but started only in the buy case.
        Intent intent = new Intent(this, VipInterestActivity.class);
        switch (v.getId()) {
            case R.id.activity_rechar_rl1:
                // Each row branch sets the same images whichever way the check goes. The check
                // only decides whether mPay changes. Row 1 gives 0, row 2 gives 1, row 3 gives 2,
                // and exactly one check image stays visible.
                if (mPay != 0) {
                    mActivityNewChoice1.setVisibility(View.VISIBLE);
                    mActivityNewChoice2.setVisibility(View.GONE);
                    mActivityNewChoice3.setVisibility(View.GONE);
                    mPay = 0;
                } else {
                    mActivityNewChoice1.setVisibility(View.VISIBLE);
                    mActivityNewChoice2.setVisibility(View.GONE);
                    mActivityNewChoice3.setVisibility(View.GONE);
                }
                break;
            case R.id.activity_rechar_rl2:
                if (mPay != 1) {
                    mActivityNewChoice1.setVisibility(View.GONE);
                    mActivityNewChoice2.setVisibility(View.VISIBLE);
                    mActivityNewChoice3.setVisibility(View.GONE);
                    mPay = 1;
                } else {
                    mActivityNewChoice1.setVisibility(View.GONE);
                    mActivityNewChoice2.setVisibility(View.VISIBLE);
                    mActivityNewChoice3.setVisibility(View.GONE);
                }
                break;
            case R.id.activity_rechar_rl3:
                if (mPay != 2) {
                    mActivityNewChoice1.setVisibility(View.GONE);
                    mActivityNewChoice2.setVisibility(View.GONE);
                    mActivityNewChoice3.setVisibility(View.VISIBLE);
                    mPay = 2;
                } else {
                    mActivityNewChoice1.setVisibility(View.GONE);
                    mActivityNewChoice2.setVisibility(View.GONE);
                    mActivityNewChoice3.setVisibility(View.VISIBLE);
                }
                break;
            // mPay 0 sends "30" with the 白银 name, and 1 sends "20" with 黄金. Any other value sends
            // "10" with 钻石. With no row tapped, mPay is still 0, so the first tier is sent.
            case R.id.activity_rechar_buy:
            //进入会员权益页面
                if (mPay == 0 ) {
                    intent.putExtra("migu_money","30");
                    intent.putExtra("type","咪咕星座白银会员");
                    startActivity(intent);
                } else if (mPay == 1) {
                    intent.putExtra("migu_money","20");
                    intent.putExtra("type","咪咕星座黄金会员");
                    startActivity(intent);
                } else {
                    intent.putExtra("migu_money","10");
                    intent.putExtra("type","咪咕星座钻石会员");
                    startActivity(intent);
                }
                break;
        }
    }
    @Override
    public int getLayoutId() {
        // The layout must contain every id bound in RechargeVipActivity_ViewBinding.
        return R.layout.activity_recharge_vip;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Returns null, so this screen supplies no presenter.
        return null;
    }
}
