/*
 * Static screen that shows the membership layout with a fixed toolbar title, hides the toolbar
 * menu button and closes on the back button. It uses no presenter, so initPresenter returns null.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

public class ConstellationVipActivity extends BaseActivity {

    @BindView(R.id.toolbar_back_ib)
    ImageButton mToolbarBackIb;
    @BindView(R.id.toolbar_menu)
    ImageButton mToolbarMenu;
    @BindView(R.id.toolbar_title_tv)
    TextView mToolbarTitleTv;

    @Override
    protected void init() {
        mToolbarTitleTv.setText("咪咕星座会员");
        // GONE rather than INVISIBLE, so the hidden menu button takes no toolbar space.
        mToolbarMenu.setVisibility(View.GONE);
        mToolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_constellation_vip;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
