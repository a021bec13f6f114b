/*
 * Lets a user reset a password with a phone number, an SMS code and a new password. A watcher on
 * the phone field keeps phoneNum current and enables the code button for an 11-digit number while
 * no countdown is running. Pressing that button asks FindPwPresenter for a code and starts a
 * 60-second countdown that keeps the button disabled. The commit button re-reads and checks all
 * three fields before handing them to the presenter, and the activity shows the outcome through
 * onChangePwCompleted, which closes it a second later, or through showFailed. onStop cancels a
 * running countdown, and onDestroy unregisters the presenter's SMS handler.
 */
package com.jaldalin.xingzuo.views.activities.login;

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
import com.jaldalin.xingzuo.presenter.FindPwPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IFindpwViewImpl;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FindPwActivity extends BaseActivity<FindPwPresenter> implements IFindpwViewImpl {
    @BindView(R.id.fingpw_back_ib)
    ImageButton fingpwBackIb;
    @BindView(R.id.findpw_phone_et)
    EditText findpwPhoneEt;
    @BindView(R.id.findpw_code_btn)
    Button findpwCodeBtn;
    @BindView(R.id.findpw_code_et)
    EditText findpwCodeEt;
    @BindView(R.id.findpw_newpw_et)
    EditText findpwNewpwEt;
    @BindView(R.id.findpw_commit_btn)
    Button findpwCommitBtn;

    /**
     * Null until the code button is first pressed. Once it is unsubscribed, by the last tick or by
     * onStop, the phone watcher may enable the code button again.
     */
    private Subscription codeTimeSubscription;//验证码计时器订阅,60秒内只能点击一次
    /**
     * phoneNum is rewritten by the phone watcher on every edit and by checkAndSetBtnEnable. The
     * code-button branch of onClick reads this field rather than the EditText.
     */
    private String phoneNum,password,codeNum;//手机号码,新密码,验证码

    @Override
    protected FindPwPresenter initPresenter() {
        return new FindPwPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_findpw;
    }

    @Override
    protected void init() {
        initEvents();
    }

    /**
     * 初始化点击事件
     */
    private void initEvents() {
        // RxBinding's textChangeEvents emits the current text as soon as it is subscribed, so the
        // watcher below recomputes this state at once.
        findpwCodeBtn.setEnabled(false);
        RxTextView.textChangeEvents(findpwPhoneEt).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                phoneNum = findpwPhoneEt.getText().toString();//获取新的输入手机号
                // Requiring that no countdown is live stops typing in the phone field from
                // re-enabling the button before the 60 seconds are up.
                if (checkPhoneFormat() && (codeTimeSubscription == null || codeTimeSubscription.isUnsubscribed())) {
                    findpwCodeBtn.setEnabled(true);
                } else {
                    findpwCodeBtn.setEnabled(false);
                }
            }
        });

    }

    /**
     * 检查提交按钮是否可用
     *
     * 检测手机号、验证码和密码的有效性
     */
    private boolean checkAndSetBtnEnable() {
        // Changes no view state. It re-reads all three fields into the shared strings, returns
        // true only if every check passes, and shows a toast for the first check that fails. For
        // example, phone "13800138000", an empty code and password "abcdef" produce the code toast
        // and false.
        boolean checkResult = false;

        phoneNum = findpwPhoneEt.getText().toString();
        codeNum = findpwCodeEt.getText().toString();//验证码
        password = findpwNewpwEt.getText().toString();

        // The checks are nested, so a later toast only appears once every earlier field has
        // passed; a password of exactly six characters passes the length test.
        if (checkPhoneFormat()) {
            //手机号码格式正确
            if (!TextUtils.isEmpty(codeNum) && TextUtils.isDigitsOnly(codeNum)) {
                //验证码格式正确
                if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                    //密码不少于6位
                    checkResult = true;
                } else {
                    Toast.makeText(mContext, "密码长度需大于6个字符。", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "请输入短信验证码。", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "请输入有效手机号码。", Toast.LENGTH_SHORT).show();
        }

        return checkResult;
    }

    /**
     * 检查手机格式
     */
    private boolean checkPhoneFormat() {
        // Valid means exactly 11 characters, all digits: "1380013800" fails on length and
        // "1380013800a" fails the digit test.
        return !TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11 && TextUtils.isDigitsOnly(phoneNum);
    }

    @OnClick({R.id.fingpw_back_ib, R.id.findpw_code_btn, R.id.findpw_commit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fingpw_back_ib:
                finish();
                break;
            case R.id.findpw_code_btn:
                // The button can only be enabled after the phone check has passed, so only
                // emptiness is tested again here.
                if (!TextUtils.isEmpty(phoneNum)) {
                    getPresenter().getVerificationCode(phoneNum);
                    // The countdown starts as soon as the request is made, without waiting for any
                    // reply from the presenter.
                    startCodeBtnTimer();//开启按钮点击计时器
                }
                break;
            case R.id.findpw_commit_btn:
                if (checkAndSetBtnEnable()) {
                    //关闭输入法
                    AppUtil.closeInputWindow(findpwCodeEt);
                    // The activity passes itself as the view whose callbacks below show the
                    // result.
                    getPresenter().changePw(this, phoneNum, codeNum, password);
                }
                break;
        }
    }

    /**
     * 开启验证码发送按钮计时,60秒内只能点击一次
     */
    private void startCodeBtnTimer() {
        // The first tick comes one second later, so disabling the button now stops a second tap
        // from requesting another code.
        findpwCodeBtn.setEnabled(false);
        // interval emits 0, 1, 2 and so on once a second, and observeOn moves each tick to the
        // main thread so the button can be changed. Tick 0 shows 60 and tick 59 shows 1; tick 60
        // restores the label, so the button stays blocked for about 61 seconds.
        codeTimeSubscription = Observable
                .interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (aLong >= 60) {
                            findpwCodeBtn.setText(getString(R.string.code_btn_text));
                            findpwCodeBtn.setEnabled(true);
                            // Unsubscribing inside the callback ends the ticks and makes
                            // isUnsubscribed true, which the phone watcher checks.
                            codeTimeSubscription.unsubscribe();
                        } else {
                            findpwCodeBtn.setText(60 - aLong + "秒后获取");
                        }
                    }
                });
    }

    @Override
    public void onChangePwCompleted(String data) {
        Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
        //延迟1秒后关闭页面
        Handler handler = new Handler();
        // The one-second delay leaves the toast visible before the screen closes. The Handler
        // posts to the looper of the thread that called this method.
        handler.postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void showFailed(String data) {
        Toast.makeText(mContext,data,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A null subscription means no countdown was ever started, and unsubscribing one that has
        // finished has no effect. The label is restored and the button is enabled only for a valid
        // phone number, so leaving the screen ends the countdown.
        if (codeTimeSubscription != null) {
            codeTimeSubscription.unsubscribe();
            findpwCodeBtn.setText(getString(R.string.code_btn_text));
            findpwCodeBtn.setEnabled(checkPhoneFormat());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().unRegisterSMSHandler();//取消注册短信验证
    }
}
