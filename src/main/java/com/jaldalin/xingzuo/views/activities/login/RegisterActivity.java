/*
 * Runs the phone-number registration screen: the user enters a phone number, requests an SMS code,
 * types the code, a password and a birth date, and submits. Field lookups and click routing come
 * from RegisterActivity_ViewBinding. The work is handed to a RegisterPresenter, which answers
 * through showFailed, registerCompleted and onCompleted. The presenter's SMS handling is
 * registered in onStart and removed in onStop and onDestroy. A one-minute RxJava countdown locks
 * the code button after each request. A non-zero result from registration logs in with the same
 * phone and password and then closes the screen.
 */
package com.jaldalin.xingzuo.views.activities.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.presenter.RegisterPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IRegisterViewImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RegisterActivity extends BaseActivity<RegisterPresenter>
        implements IRegisterViewImpl {
    @BindView(R.id.register_phone_et)
    EditText registerPhoneEt;
    @BindView(R.id.register_code_btn)
    Button registerCodeBtn;
    @BindView(R.id.register_code_et)
    EditText registerCodeEt;
    @BindView(R.id.register_newpw_et)
    EditText registerPwEt;
    @BindView(R.id.register_born_et)
    TextView registerBornTv;
    @BindView(R.id.register_born_layout)
    RelativeLayout registerBornLayout;
    @BindView(R.id.register_ok_btn)
    Button okRegisterBtn;
    @BindView(R.id.register_login_btn)
    Button loginBtn;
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
     * The countdown started by startCodeBtnTimer. It stays null until the first code request,
     * which is why onDestroy checks it before unsubscribing.
     */
    private Subscription codeTimeSubscription;
    /**
     * Created once and reused for every submit; shown while the register request runs and
     * dismissed by showFailed and onCompleted.
     */
    private ProgressDialog registerDialog;
    /**
     * Filled by checkAccount (phoneNum also by the code button) and read again by
     * registerCompleted to log in, so these must still hold the submitted values when the
     * presenter answers.
     */
    private String phoneNum;    //电话号码
    private String codeNum;     //验证码
    private String password;    //密码
    private String bornStr;     //出生日期
    private TimePickerView mTimePicker;

    /**
     * Cleared when a code is requested and set again when the countdown ends; the phone-number
     * watcher enables the code button only while this is true.
     */
    private boolean isCanGetSMSCode = true; //是否可以获取验证码
    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        toolbarTitleTv.setText(R.string.fragment_login01_register_text);
        toolbarMenu.setVisibility(View.GONE);

        // Top padding equal to the status bar height keeps the toolbar's content below the status
        // bar.
        toolbarLayout.setPadding(0, AppUtil.getStatuBarHeight(),0,0);

        // initViews must run before initEvents, which attaches a listener to the picker created
        // there.
        initViews();
        initEvents();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initSMS runs on every start, pairing with the unregistration in onStop so the handler is
        // restored when this screen comes back to the front.
        initDatas();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // SMS events reach every registered handler, so this screen listens only while started:
        // the login screen opened over it submits codes of its own.
        getPresenter().unRegisterEventHandler();
    }

    private void initDatas() {
        this.getPresenter().initSMS(this);
    }

    private void initViews() {
        //初始化时间选择器
        mTimePicker = new TimePickerView(this, TimePickerView.Type.ALL);
        //设置循环滚动
        mTimePicker.setCyclic(true);
        //设置可选年份范围
        mTimePicker.setRange(1949,2016);
        //设置默认选中时间
        mTimePicker.setTime(new Date(System.currentTimeMillis()));

        // One dialog instance, reused for every submit.
        registerDialog = new ProgressDialog(this);
        registerDialog.setIndeterminate(false);
        registerDialog.setMessage("请稍等...");
    }

    private void initEvents() {
        //短信验证码按钮
        registerCodeBtn.setEnabled(false);
        // Re-evaluated on each change of the phone text. The button is enabled only for exactly 11
        // characters with no countdown running; for example, typing the 11th digit during a
        // countdown leaves it disabled.
        RxTextView.textChangeEvents(registerPhoneEt)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        if(registerPhoneEt.getText().toString().length() == 11
                                && isCanGetSMSCode) {
                            registerCodeBtn.setEnabled(true);
                        } else {
                            registerCodeBtn.setEnabled(false);
                        }
                    }
                });

        //出生日期
        mTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // getInstance returns a DateFormat, which is cast so applyPattern can replace the
                // default pattern. The formatted text is what checkAccount later reads as the
                // birth date.
                SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getInstance();
                sdf.applyPattern("yyyy-MM-dd  HH:mm");
                String time = sdf.format(date);

                registerBornTv.setText(time);
            }
        });
    }

    //检查必填的参数
    private boolean checkAccount() {
        // Checks run in a fixed order (phone, code, password, birth date) and stop at the first
        // failure, which is reported by a toast. For example, an 11-digit phone, code "1234" and a
        // 5-character password give only the password toast and false. All four inputs are copied
        // into the fields before any check.
        boolean isCanNext = false;

        phoneNum = registerPhoneEt.getText().toString();
        codeNum = registerCodeEt.getText().toString();
        password = registerPwEt.getText().toString();
        bornStr = registerBornTv.getText().toString();

        if(!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            if(!TextUtils.isEmpty(codeNum)) {
                if(!TextUtils.isEmpty(password) && password.length() >= 6) {
                    if(!TextUtils.isEmpty(bornStr)) {
                        isCanNext = true;
                    } else {
                        Toast.makeText(mContext,"请选择出生日期",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext,"请输入6个字符以上的密码",Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext,"请输入验证码",Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext,"请输入有效手机号码",Toast.LENGTH_SHORT).show();
        }

        return isCanNext;
    }

    @OnClick({
            R.id.toolbar_back_ib,
            R.id.register_code_btn,
            R.id.register_born_layout,
            R.id.register_ok_btn,
            R.id.register_login_btn })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_ib:
                finish();
                break;
            case R.id.register_code_btn:
                // The countdown starts before the request is sent, and isCanGetSMSCode is cleared
                // afterwards, so the phone watcher cannot re-enable the button during the
                // countdown. The button stays locked whether or not the request succeeds.
                startCodeBtnTimer();
                phoneNum = registerPhoneEt.getText().toString();
                getPresenter().getVerificationCode("86", phoneNum);
                isCanGetSMSCode = false;
                break;
            case R.id.register_born_layout:
                // Hides the keyboard first so it does not cover the picker.
                AppUtil.closeInputWindow(registerPwEt);

                if (mTimePicker.isShowing()) {
                    mTimePicker.dismiss();
                } else {
                    mTimePicker.show();
                }
                break;
            case R.id.register_ok_btn:
                // The progress dialog and request happen only when checkAccount passes, and the
                // presenter receives the values it just stored.
                if(checkAccount()) {
                    registerDialog.show();
                    getPresenter().register(this, phoneNum, codeNum, password, bornStr);
                }
                break;
            case R.id.register_login_btn:
                // Opens the login screen on top of this one without finishing it.
                Intent intentLogin = new Intent(mContext, LoginActivity.class);
                startActivity(intentLogin);
                break;
        }
    }

    private void startCodeBtnTimer() {
        registerCodeBtn.setEnabled(false);
        // interval emits 0, 1, 2, ... one second apart, the first a second after subscribing. Tick
        // 0 shows 60 and tick 59 shows 1. Tick 60 restores the label, re-enables the button,
        // allows new requests and stops the countdown, about 61 seconds in all. observeOn moves
        // the ticks to the main thread because they touch the button.
        codeTimeSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if(aLong >= 60) {
                            registerCodeBtn.setText(getString(R.string.code_btn_text));
                            registerCodeBtn.setEnabled(true);
                            isCanGetSMSCode = true;
                            // The field is already assigned when this runs, since the first tick
                            // arrives a second after subscribe returns.
                            codeTimeSubscription.unsubscribe();
                        } else {
                            registerCodeBtn.setText((60 - aLong) +"秒后获取");
                        }
                    }
                });
    }

    @Override
    public void showFailed(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
        registerDialog.dismiss();
    }

    @Override
    public void registerCompleted(ReturnJson data) {
        // Code 0 only shows the returned content and leaves the screen open. Any other code logs
        // in with the phone and password saved by checkAccount, sets RESULT_OK for the caller and
        // shows the success dialog without waiting for the login to finish.
        if(data.getCode() == 0) {
            Toast.makeText(mContext,data.getContent(),Toast.LENGTH_LONG).show();
        } else {
            // Starts from HttpUtil's base parameters and adds the account, password, type 0 and
            // the device IMEI for the login call.
            Map<String,String> params = HttpUtil.getInitParamsMap();
            params.put("ua", phoneNum);
            params.put("pw", password);
            params.put("type", String.valueOf(0));
            params.put("imei", AppUtil.getIMEI());
            // The observer only logs on success; the login result does not affect what this screen
            // does next.
            XzUserManager.getInstance().login(null, params, new SimpleObserver<XzUser>() {
                @Override
                public void onNext(XzUser data) {
                    Logger.i("注册成功，并且登陆成功");
                }
            });

            setResult(RESULT_OK);
            showRegisterOkDialog();
        }
    }

    private void showRegisterOkDialog() {
        // A full-screen dialog: its window's width and height are set to MATCH_PARENT when the
        // attributes are available.
        final Dialog dialog = new Dialog(mContext, R.style.login_success);
        View v = LayoutInflater.from(mContext).inflate(R.layout.activity_register_dialog_ok, (ViewGroup) getContentView(), false);
        dialog.setContentView(v);

        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        if (mParams != null) {
            mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(mParams);
        }
        dialog.setCancelable(true);

        // The Handler is bound to the calling thread's looper. After 2000 ms it dismisses the
        // dialog and finishes the activity, even if the user already cancelled the dialog, so the
        // screen closes two seconds after the dialog appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        }, 2000);

        dialog.show();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Called when the presenter's request completes; closes the progress dialog on top of the
        // base handling.
        registerDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the SMS handler again and stops any running countdown, so its ticks no
        // longer update the button.
        getPresenter().unRegisterEventHandler();

        if(codeTimeSubscription != null) {
            codeTimeSubscription.unsubscribe();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back first closes an open birth-date picker and consumes the event; the activity gets
        // the key only when the picker is closed.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && mTimePicker.isShowing()) {
            mTimePicker.dismiss();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }
}
