/*
 * Shows three membership tiers and forwards the chosen one to NewRechargeDetailsActivity. init
 * reads the "uid" extra, initView sets up the toolbar and marks the first tier as selected, and
 * initEvent routes the three tier rows and the confirm text to onClick. mPay tracks the selected
 * tier (0, 1 or 2). When the confirm text is tapped, mPay decides which amount string is sent
 * together with the uid.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

public class NewRechargeVipActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_back_ib)
    ImageButton mToolbarBackIb;
    @BindView(R.id.toolbar_menu)
    ImageButton mToolbarMenu;
    @BindView(R.id.toolbar_title_tv)
    TextView mToolbarTitleTv;
    @BindView(R.id.activity_new_rl1)
    RelativeLayout mActivityNewRl1;
    @BindView(R.id.activity_new_rl2)
    RelativeLayout mActivityNewRl2;
    @BindView(R.id.activity_new_rl3)
    RelativeLayout mActivityNewRl3;
    @BindView(R.id.activity_rechar_tv3)
    TextView mActivityRecharTv3;
    @BindView(R.id.activity_new_choice1)
    ImageView mActivityNewChoice1;
    @BindView(R.id.activity_new_choice2)
    ImageView mActivityNewChoice2;
    @BindView(R.id.activity_new_choice3)
    ImageView mActivityNewChoice3;
    /**
     * Selected tier index. It starts at 0 to match the single checkmark shown by initView.
     */
    private int mPay = 0;
    /**
     * Passed on unchanged as the "uid" extra, and the detail screen parses it as an int.
     */
    private String mUid;
    private String mGold;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_recharge_vip;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        mUid = getIntent().getStringExtra("uid");
        initView();
        initEvent();
    }

    private void initView() {
        mToolbarTitleTv.setText("会员中心");
        mToolbarMenu.setVisibility(View.GONE);
        mToolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the first checkmark is visible at start, so the screen agrees with mPay = 0.
        mActivityNewChoice1.setVisibility(View.VISIBLE);
        mActivityNewChoice2.setVisibility(View.GONE);
        mActivityNewChoice3.setVisibility(View.GONE);
    }

    private void initEvent() {
        mActivityNewRl1.setOnClickListener(this);
        mActivityNewRl2.setOnClickListener(this);
        mActivityNewRl3.setOnClickListener(this);
        mActivityRecharTv3.setOnClickListener(this);
    }

    /**
     * A new Intent is built on every tap, but only the confirm branch fills and starts it.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(NewRechargeVipActivity.this, NewRechargeDetailsActivity.class);
        switch (v.getId()) {
            case R.id.activity_new_rl1:
                // Each row shows only its own checkmark and hides the other two. Both branches set
                // the same visibility, and mPay is written only when it changes.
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
            case R.id.activity_new_rl2:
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
            case R.id.activity_new_rl3:
                // The third row also makes the confirm branch fall through to the last case, since
                // any mPay other than 0 or 1 sends "30".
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
            // Maps mPay to the amount extra: 0 sends "10", 1 sends "20" and anything else sends
            // "30". The detail screen then derives gold 30, 70 or 100 from these strings. This
            // activity is not finished, so going back returns to the same selection.
            case R.id.activity_rechar_tv3:
                if (mPay == 0) {
                    intent.putExtra("migu_money", "10");
                    intent.putExtra("uid", mUid);
                    startActivity(intent);
                } else if (mPay == 1) {
                    intent.putExtra("migu_money", "20");
                    intent.putExtra("uid", mUid);
                    startActivity(intent);
                } else {
                    intent.putExtra("migu_money", "30");
                    intent.putExtra("uid", mUid);
                    startActivity(intent);
                }
                break;

        }
    }
}
