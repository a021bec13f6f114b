/*
 * Drives the account-and-password login screen: a click on the login button checks the two text
 * fields, requests the phone-state permission, then shows a progress dialog and passes the
 * credentials to the presenter. The presenter reports back through three callbacks. onCompleted
 * dismisses that dialog, onLogined closes the host activity after a one-second delay, and
 * showFailed shows the given message. The other buttons open password recovery or registration, or
 * start WeChat or QQ login through XzUserManager.
 */
package com.jaldalin.xingzuo.views.activities.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.presenter.UserIdLoginPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.impl.IUserIdLoginViewImpl;
import com.jaldalin.xingzuo.views.utils.PermissionUtil;
import com.jaldalin.xingzuo.views.widget.XzDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UserIdLoginFragment extends BaseFragment<UserIdLoginPresenter> implements IUserIdLoginViewImpl {

    @BindView(R.id.fragment_login01_userid_et)
    EditText useridEt;

    @BindView(R.id.fragment_login_lostpw_btn)
    Button lostpwBtn;

    @BindView(R.id.fragment_login01_pw_et)
    EditText passwordEt;
    @BindView(R.id.fragment_login01_login_btn)
    Button loginBtn;
    @BindView(R.id.fragment_login01_register_btn)
    Button registerBtn;

    @BindView(R.id.fragment_login01_wx_btn)
    ImageButton wxLoginBtn;

    @BindView(R.id.fragment_login01_qq_btn)
    ImageButton qqLoginBtn;

    /**
     * Shown just before the login request and dismissed in onCompleted.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected UserIdLoginPresenter initPresenter() {
        return new UserIdLoginPresenter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_login_id;
    }

    @Override
    protected void init(View rootView) {
        // The builder takes the presenter as well as the context, and the dialog exists only from
        // here on, so the login runnable and onCompleted depend on init having run first.
        mProgressDialog = new XzDialog.ProgressDialogBuilder(getContext(), getPresenter())
                .setMessage("登陆中，请稍等...").create();
        loginBtn.setEnabled(true);
    }

    /**
     * Filled by checkAccount and read later by the login runnable, so they hold the text as it was
     * when the check passed, not the live field contents.
     */
    private String acount;
    private String password;

    /**
     * Returns true only when the account is non-empty and at least 6 characters long and the
     * password is at least 6 characters long. The cases are checked in that order and each failure
     * shows exactly one toast. Example: account "abcdef" (6 characters) with password "12345"
     * passes the account checks and fails on the password.
     */
    private boolean checkAccount() {
        boolean flag = false;
        acount = useridEt.getText().toString();
        password = passwordEt.getText().toString();

        if (TextUtils.isEmpty(acount)) {
            Toast.makeText(getContext(), "请输入用户名。", Toast.LENGTH_SHORT).show();

        } else if (acount.length() < 6) {
            Toast.makeText(getContext(), "用户名需大于6个字符", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(password) || password.length() < 6) {
            Toast.makeText(getContext(), "密码长度需大于6个字符。", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }


    /**
     * One handler serves all five buttons, dispatched by view id; any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.fragment_login_lostpw_btn, R.id.fragment_login01_login_btn, R.id.fragment_login01_register_btn, R.id.fragment_login01_wx_btn, R.id.fragment_login01_qq_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_login_lostpw_btn:
                //跳转到找回密码界面
                Intent findPwIntent = new Intent(getContext(), FindPwActivity.class);
                startActivity(findPwIntent);
                break;
            case R.id.fragment_login01_login_btn:
                if (checkAccount()) {
                    // Closes the soft keyboard before the permission request and the dialog
                    // appear.
                    AppUtil.closeInputWindow(passwordEt);
                    // The dialog and the presenter call sit inside this runnable, which goes to
                    // requestPermission together with READ_PHONE_STATE; nothing here calls login
                    // directly.
                    requestPermission(new Runnable() {
                                          @Override
                                          public void run() {
                                              mProgressDialog.show();
                                              // Passes this fragment as the view, so the
                                              // presenter's results come back through the
                                              // callbacks below.
                                              getPresenter().login(UserIdLoginFragment.this, acount, password);
                                          }
                                      }, null
                            , Manifest.permission.READ_PHONE_STATE);
                }
                break;
            case R.id.fragment_login01_register_btn:
                Intent registerIntent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.fragment_login01_wx_btn:
                // Third-party login uses the shared XzUserManager instance with the host activity;
                // it does no local check and shows no dialog.
                XzUserManager.getInstance().loginByThird(getActivity(), SHARE_MEDIA.WEIXIN);
                break;

            case R.id.fragment_login01_qq_btn:
                XzUserManager.getInstance().loginByThird(getActivity(), SHARE_MEDIA.QQ);
                break;
        }
    }


    @Override
    public void onCompleted() {
        super.onCompleted();
        mProgressDialog.dismiss();
    }

    @Override
    public void onLogined(XzUser data) {
        Toast.makeText(getContext(), "登陆成功", Toast.LENGTH_SHORT).show();
        // Finishing waits 1000 ms so the success toast is seen; the null check covers a fragment
        // that was detached during that second.
        Handler mhandler = new Handler();
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) getActivity().finish();
            }
        }, 1000);

    }

    @Override
    public void showFailed(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwards every result to PermissionUtil without calling super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionUtil.onActivityResult(requestCode, resultCode, data);
    }
}
