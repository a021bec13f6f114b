/*
 * Logs a user in with a phone number and an SMS code. A watcher on the phone field enables the
 * code button for 11 characters while no countdown is running, and shows the clear icon while the
 * field has text. The code button requests a code for country code "86" and starts a 60-second
 * countdown. The login button validates both fields, shows the progress dialog and calls
 * PhoneLoginPresenter; onCompleted dismisses the dialog, and onLogined closes the host activity a
 * second later. onStop unregisters the presenter's event handler and cancels a running countdown.
 */
package com.jaldalin.xingzuo.views.activities.login;

import android.app.Activity;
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

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.presenter.PhoneLoginPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.impl.IPhoneLoginViewImpl;
import com.jaldalin.xingzuo.views.widget.XzDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 手机登录界面
 */
public class PhoneLoginFragment extends BaseFragment<PhoneLoginPresenter> implements IPhoneLoginViewImpl {
    @BindView(R.id.fragment_login02_phonecancel_ib)
    ImageButton codecancelIb;
    @BindView(R.id.fragment_login02_phone_et)
    EditText phoneEt;
    @BindView(R.id.fragment_login02_code_et)
    EditText codeEt;
    @BindView(R.id.fragment_login02_code_btn)
    Button codeBtn;
    @BindView(R.id.fragment_login02_login_btn)
    Button loginBtn;
    @BindView(R.id.fragment_login02_register_btn)
    Button registerBtn;

    /**
     * Null until the first code request. The phone watcher may enable the code button only while
     * this is null or unsubscribed.
     */
    private Subscription codeTimeSubscription;//验证码计时器订阅,60秒内只能点击一次
    private String phoneNum;//手机号码
    private String codeNum;//手机验证码
    /**
     * Created in init and shown just before the login request; onCompleted dismisses it.
     */
    private ProgressDialog mProgressDialog;//登陆的进度条

    @Override
    protected PhoneLoginPresenter initPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_login_phone;
    }

    @Override
    protected void init(View view) {
        // The clear icon starts hidden, and the watcher shows it once the field has text.
        codecancelIb.setVisibility(View.GONE);
        mProgressDialog = new XzDialog
                .ProgressDialogBuilder(getContext(),getPresenter())
                .setMessage("登陆中，请稍等...")
                .create();
        initEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        initDatas();
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // Runs on every start: onStop unregisters the SMS handler, and this registers it again.
        getPresenter().getSMSSDKSupportedCountries();//获取短信验证支持的国家
    }

    /**
     * 初始化点击事件
     */
    private void initEvents() {
        codeBtn.setEnabled(false);
        RxTextView.textChangeEvents(phoneEt).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                // This local shadows the phoneNum field, which is updated only by checkAccount and
                // the login click.
                String phoneNum = phoneEt.getText().toString();//获取新的输入手机号
                // Only the length is tested, so any 11 characters enable the button; digits are
                // not checked.
                if (phoneNum.length() == 11 &&
                        (codeTimeSubscription == null || codeTimeSubscription.isUnsubscribed())) {
                    codeBtn.setEnabled(true);
                } else {
                    codeBtn.setEnabled(false);
                }

                // An empty field hides the clear icon, and any text shows it.
                if (phoneNum.length() > 0) {
                    codecancelIb.setVisibility(View.VISIBLE);
                } else {
                    codecancelIb.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 校验手机号和验证码
     */
    private boolean checkAccount() {
        boolean result = false;
        phoneNum = phoneEt.getText().toString();
        codeNum = codeEt.getText().toString();
        // For example, "1380013800" (10 characters) gets the phone toast, and 11 characters with
        // an empty code get the code toast. The code's content is not checked beyond being
        // non-empty.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            Toast.makeText(getContext(), "请输入有效手机号。", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(codeNum)) {
            Toast.makeText(getContext(), "请输入短信验证码。", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    @OnClick({R.id.fragment_login02_phonecancel_ib, R.id.fragment_login02_code_btn, R.id.fragment_login02_login_btn, R.id.fragment_login02_register_btn})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.fragment_login02_phonecancel_ib:
                // Setting empty text also fires the watcher, which disables the code button.
                phoneEt.setText("");
                codecancelIb.setVisibility(View.GONE);
                break;
            case R.id.fragment_login02_code_btn:
                // Read straight from the field, because the phoneNum member may be stale here.
                String phone = phoneEt.getText().toString();
                // 发送短信验证码
                getPresenter().getVerificationCode("86", phone);

                // 把按钮变成不可点击，并且显示倒计时，提醒用户不要频繁发送短信
                startCodeBtnTimer();//开启验证码按钮的计时
                break;
            case R.id.fragment_login02_login_btn:
                //检查手机号和验证码
                if (checkAccount()) {
                    // Shown before the request is sent; onCompleted dismisses it.
                    mProgressDialog.show();//先打开进度条,在进行登陆
                    phoneNum = phoneEt.getText().toString();
                    codeNum = codeEt.getText().toString();
                    AppUtil.closeInputWindow(codeEt);//关闭键盘
                    // The fragment passes itself as the view that receives onLogined, onCompleted
                    // and showFailed.
                    getPresenter().loginByPhoneNum(this, phoneNum, codeNum);
                }
                break;
            case R.id.fragment_login02_register_btn:
                //打开注册界面
                intent = new Intent(getActivity(), RegisterActivity.class);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult under code 1235.
                startActivityForResult(intent, 1235);
                break;
        }
    }

    /**
     * 开启验证码发送按钮计时,60秒内只能点击一次
     */
    public void startCodeBtnTimer() {
        // Disabled at once, because the first tick arrives only after one second.
        codeBtn.setEnabled(false);
        //1. 倒计时是在一个子线程中执行的
        //2. 而更新按钮的text属性，必须在主线程中完成
        codeTimeSubscription = Observable
                .interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                        // Tick 0 shows 60 seconds left and tick 59 shows 1. Tick 60 restores the
                        // label, re-enables the button and unsubscribes, about 61 seconds after
                        // the tap.
                        if (aLong >= 60) {
                            //任务完成（终止定时器）
                            codeBtn.setText(getString(R.string.code_btn_text));
                            codeBtn.setEnabled(true);
                            codeTimeSubscription.unsubscribe();
                        } else {
                            codeBtn.setText(60 - aLong + "秒重发");
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        //取消注册短信验证
        getPresenter().unRegisterEventHandler();

        // Leaving the screen ends any countdown. The button is then re-enabled only if the phone
        // field holds 11 characters.
        if (codeTimeSubscription != null) {
            codeTimeSubscription.unsubscribe();
            codeBtn.setText(getString(R.string.code_btn_text));
            codeBtn.setEnabled(phoneEt.getText().length() == 11);
        }
    }

    @Override
    public void onLogined(XzUser user) {
        Toast.makeText(getContext(), "登陆成功", Toast.LENGTH_SHORT).show();
        //延迟1秒后给finish界面
        Handler handler = new Handler();
        // The Handler posts to the looper of the calling thread. The activity check covers the
        // fragment being detached during the one-second wait.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 1000);
    }

    @Override
    public void onCompleted() {
        // The base class runs first, then the progress dialog is closed.
        super.onCompleted();
        mProgressDialog.dismiss();
    }


    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //注册完成后，需要退出登陆界面
        if (requestCode == 1235 && resultCode == Activity.RESULT_OK) {
            // If registration returns RESULT_OK under the 1235 code from the register button, the
            // whole host activity closes, not just this fragment.
            getActivity().finish();
        }
    }
}
