/*
 * Offers the ways to log in. The WeChat and QQ buttons go straight to XzUserManager.loginByThird.
 * The quick and phone buttons open LoginActivity with a "position" extra of 0 or 1, register opens
 * RegisterActivity, and cancel or a tap outside the window closes the menu. Every activity started
 * here uses request code 1235, and every result is passed on to XzUserManager.
 */
package com.jaldalin.xingzuo.views.activities.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.presenter.LoginMenuPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.LoginMenuViewImpl;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录方式选择菜单
 */

public class LoginMenuActivity extends BaseActivity<LoginMenuPresenter> implements LoginMenuViewImpl{
    @BindView(R.id.login_popup_wx_ib)
    Button wxLoginBtn;
    @BindView(R.id.login_popup_qq_ib)
    Button qqLoginBtn;
    @BindView(R.id.login_popup_quick_ib)
    Button useridLoginBtn;
    @BindView(R.id.login_popup_register_ib)
    Button registerBtn;
    @BindView(R.id.login_popup_phone_ib)
    Button phoneLoginBtn;
    @BindView(R.id.login_popup_cancel_ib)
    ImageButton cancelBtn;

    @Override
    protected LoginMenuPresenter initPresenter() {
        return new LoginMenuPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loginmenu;
    }

    @Override
    public boolean getStatuBarTranslucent() {
        return false;
    }

    @Override
    protected void init() {
        // With this set, a touch outside the window finishes the menu just as the cancel button
        // does.
        setFinishOnTouchOutside(true);
        getPresenter().initSMSSDK();

    }


    @OnClick({R.id.login_popup_wx_ib, R.id.login_popup_qq_ib, R.id.login_popup_register_ib,R.id.login_popup_quick_ib, R.id.login_popup_phone_ib, R.id.login_popup_cancel_ib})
    public void onClick(View v) {
        Intent intent = null;
        // Defaults to 0. Quick login sets 0 and phone login sets 1, while RegisterActivity also
        // receives 0.
        int postion = 0;
        switch (v.getId()) {
            case R.id.login_popup_wx_ib:
                XzUserManager.getInstance().loginByThird(this, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_popup_qq_ib:
                XzUserManager.getInstance().loginByThird(this, SHARE_MEDIA.QQ);
                break;
            case R.id.login_popup_quick_ib:
                intent = new Intent(this, LoginActivity.class);
                postion = 0;
                break;
            case R.id.login_popup_register_ib:
                intent = new Intent(this, RegisterActivity.class);
                break;
            case R.id.login_popup_phone_ib:
                intent = new Intent(this, LoginActivity.class);
                postion = 1;
                break;
            case R.id.login_popup_cancel_ib:
                finish();
                break;
        }

        // The third-party and cancel branches leave intent null, so nothing is started for them.
        if (null != intent) {
            intent.putExtra("position", postion);
            // Uses the same request code, 1235, that PhoneLoginFragment uses when it starts
            // RegisterActivity.
            startActivityForResult(intent, 1235);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded whatever their request code, to the same XzUserManager singleton
        // that started the third-party logins.
        XzUserManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
