/*
 * Member-centre screen that shows the user name passed in the launching intent and offers an
 * underlined recharge link. The uid extra is read once in init and passed unchanged to
 * NewRechargeVipActivity when the link is tapped. The back button simply finishes the activity.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

public class GameVipActivity extends BaseActivity {

    @BindView(R.id.toolbar_back_ib)
    ImageButton mToolbarBackIb;
    @BindView(R.id.toolbar_menu)
    ImageButton mToolbarMenu;
    @BindView(R.id.toolbar_title_tv)
    TextView mToolbarTitleTv;
    @BindView(R.id.activity_touxiang)
    ImageView mActivityTouxiang;
    @BindView(R.id.activity_game_recharge)
    TextView mActivityGameRecharge;
    @BindView(R.id.activity_game_num)
    TextView mActivityGameNum;
    @BindView(R.id.activity_game_name)
    TextView mActivityGameName;
    private String mUserName;
    private String mUid;
    private String mGold;

    @Override
    protected void init() {

        // Either extra may be null if the caller omitted it; the name text then stays empty and
        // the recharge screen receives a null uid.
        mUserName = getIntent().getStringExtra("username");
        mUid = getIntent().getStringExtra("uid");


        mToolbarTitleTv.setText("会员中心");
        mToolbarMenu.setVisibility(View.GONE);
        mToolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Log.d("channel","channel="+AppUtil.getCHANNEL());
        // setFlags replaces the whole paint flag set, which drops anti-aliasing, so the next line
        // turns it back on.
        mActivityGameRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mActivityGameRecharge.getPaint().setAntiAlias(true);
        mActivityGameRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameVipActivity.this, NewRechargeVipActivity.class);
                // mUid is read at tap time, and init has already set it before this listener can
                // fire.
                intent.putExtra("uid", mUid);
                startActivity(intent);
            }
        });
        mActivityGameName.setText(mUserName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_vip;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
