/*
 * Lets the user bind a phone number to the account with an SMS verification code, then returns the
 * bound number to the calling screen. Text-change listeners re-run validation on every edit to
 * enable or disable the two buttons. That validation also stores the current text in the phone and
 * smsCode fields, which are the values later sent to the presenter. isCanGetSmsCode and a
 * 60-second countdown keep the user from asking for another code too soon. A progress dialog
 * covers the bind request, and closing it ends the presenter's subscription. The SMS setup done in
 * init is undone in onDestroy.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.presenter.BindPhonePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IBindViewImpl;
import com.jaldalin.xingzuo.views.widget.XzDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements IBindViewImpl {
    @BindView(R.id.bindphone_phone_et)
    EditText bindphonePhoneEt;
    @BindView(R.id.bindphone_sms_et)
    EditText bindphoneSmsEt;
    @BindView(R.id.bindphone_sms_btn)
    Button bindphoneSmsBtn;
    @BindView(R.id.bindphone_ok_btn)
    Button bindphoneOkBtn;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.toolbar_layout)
    FrameLayout toolbarLayout;
    /**
     * Written by checkPhone on each validation pass; used for the code request, the bind request
     * and the result extra.
     */
    private String phone;
    private String smsCode;
    /**
     * Set false once a code is requested and true again when the countdown ends. While it is
     * false, edits keep the send-code button disabled and clicks on it are ignored.
     */
    private boolean isCanGetSmsCode=true;
    private ProgressDialog progressDialog;
    /**
     * Kept so the countdown can stop itself at tick 60 and so onDestroy can cancel it early.
     */
    private Subscription timeSubscription;

    @Override
    protected BindPhonePresenter initPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void init() {
        toolbarTitleTv.setText(R.string.bind_phone_title);
        toolbarMenu.setVisibility(View.GONE);
        setStatusBarPadding(toolbarLayout);
        int color;
        // Context.getColor exists only from API 23 (M), so older releases read the colour through
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = this.getColor(R.color.text_33);
        } else {
            color = this.getResources().getColor(R.color.text_33);
        }
        toolbarTitleTv.setTextColor(color);
        toolbarBackIb.setImageResource(R.drawable.icon_back_arrow_gray_selector);
        // checkPhone and checkInput also refresh the phone and smsCode fields, so those fields
        // hold the text as of the latest edit.
        RxTextView.textChangeEvents(bindphonePhoneEt).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                if (checkPhone() && isCanGetSmsCode) {
                    bindphoneSmsBtn.setEnabled(true);
                } else {
                    bindphoneSmsBtn.setEnabled(false);
                }
                if (checkInput()) {
                    bindphoneOkBtn.setEnabled(true);
                } else {
                    bindphoneOkBtn.setEnabled(false);
                }
            }
        });
        // An edit to the code field can only change the bind button. checkInput here also
        // refreshes the phone and smsCode fields.
        RxTextView.textChangeEvents(bindphoneSmsEt).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                if (checkInput()) {
                    bindphoneOkBtn.setEnabled(true);
                } else {
                    bindphoneOkBtn.setEnabled(false);
                }
            }
        });
        toolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AppUtil.closeInputWindow(bindphoneSmsEt);
            }
        });
        bindphoneOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request starts. showFailed or onCompleted
                // dismisses it.
                progressDialog.show();
                getPresenter().bindPhone(BindPhoneActivity.this, phone, smsCode);
                AppUtil.closeInputWindow(bindphoneSmsEt);
            }
        });


        bindphoneSmsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer starts first and disables the button. The flag is cleared after the
                // request, so repeated clicks during the countdown do nothing.
                if (isCanGetSmsCode) {
                    startCodeBtnTimer();
                    getPresenter().getVerificationCode("86", phone);
                    isCanGetSmsCode=false;
                }
            }
        });
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("请稍等...");
        // The dialog can close through showFailed, through onCompleted or through the user
        // cancelling it, and each of these runs the presenter's unSubscribe.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getPresenter().unSubscribe();
            }
        });
        // This is paired with unRegisterEventHandler in onDestroy.
        getPresenter().iniSMSSDK(this);
    }

    /**
     * Because && short-circuits, smsCode is refreshed only when the phone check passes.
     */
    private boolean checkInput() {
        return checkPhone() && checkSmsInput();
    }

    /**
     * 检查电话号码
     *
     * @return
     */
    private boolean checkPhone() {
        // The text is stored as a side effect. The check passes only for exactly 11 digits:
        // "12345678901" passes, while "1234567890" (10 digits) and "1234567890a" fail.
        phone = bindphonePhoneEt.getText().toString();
        if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone) || phone.length() != 11) {
            return false;
        }
        return true;
    }

    /**
     * 检查验证码
     *
     * @return
     */
    private boolean checkSmsInput() {
        // Any non-empty run of digits passes, because no length is enforced.
        smsCode = bindphoneSmsEt.getText().toString();
        if (TextUtils.isEmpty(smsCode) || !TextUtils.isDigitsOnly(smsCode)) {
            return false;
        }
        return true;
    }

    /**
     * interval emits 0, 1, 2 and so on, one value per second, starting after the first second.
     * Tick 0 shows 60 and tick 59 shows 1. Tick 60 restores the label, re-enables the button and
     * the flag, and ends the subscription.
     */
    public void startCodeBtnTimer() {
        bindphoneSmsBtn.setEnabled(false);
        timeSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (aLong >= 60) {
                            bindphoneSmsBtn.setText(getString(R.string.code_btn_text));
                            bindphoneSmsBtn.setEnabled(true);
                            isCanGetSmsCode = true;
                            // The first tick comes a second after subscribe returns, so
                            // timeSubscription has already been assigned when this line runs.
                            timeSubscription.unsubscribe();
                        } else {
                            bindphoneSmsBtn.setText(60 - aLong + "秒后获取");
                        }
                    }
                });
    }



    @Override
    public void showFailed(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @Override
    public void onCompleted() {
        progressDialog.dismiss();
    }

    @Override
    public void onBindPhoneSuccess(String data) {
        Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
        new XzDialog.MessageDialogBuilder(this)
                .setMessage("绑定手机成功，下次登录可使用手机号登录")
                .showImage(null)
                .setDemissRunnale(new Runnable() {
                    @Override
                    public void run() {
                        Intent in=new Intent();
                        in.putExtra("phone",phone);
                        setResult(0,in);
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling a countdown that is still running stops its ticks from changing the button of
        // a destroyed activity.
        super.onDestroy();
        if (timeSubscription!=null&&!timeSubscription.isUnsubscribed()){
            timeSubscription.unsubscribe();
        }
        getPresenter().unRegisterEventHandler();
    }
}
