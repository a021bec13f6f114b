/*
 * Binds a phone number in two asynchronous steps. The SMS SDK first checks the code, and only when
 * its handler reports success does bindPhone() send the bind request through XzUserManager. The
 * phone and activity from the public bindPhone are kept in fields because the check result arrives
 * later through the handler. iniSMSSDK registers that handler, so it has to run before a code is
 * submitted, or no result reaches this presenter.
 */
package com.jaldalin.xingzuo.presenter;

import android.content.Context;

import cn.smssdk.SMSSDK;

import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.BaseModel;
import com.jaldalin.xingzuo.model.utils.MobSMSEventHandler;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IBindViewImpl;

/**
 * 绑定手机：短信验证码通过后调用 users/bind（type 0）。
 */
public class BindPhonePresenter extends BasePresenter<IBindViewImpl, BaseModel> {
    private MobSMSEventHandler mSMSHandler;
    private BaseActivity activity;
    private String phone;

    @Override
    protected BaseModel instanceModel() {
        return new BaseModel(getView());
    }

    public void iniSMSSDK(Context context) {
        SMSSDK.initSDK(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        // The handler is created once and registered only when it is not already registered.
        // Calling iniSMSSDK again therefore adds no second listener.
        if (mSMSHandler == null)
            initEventHandler();
        if (!mSMSHandler.isRegister())
            SMSSDK.registerEventHandler(mSMSHandler);
    }

    private void initEventHandler() {
        mSMSHandler = new MobSMSEventHandler();
        mSMSHandler.setListener(new MobSMSEventHandler.OnCodeCheckListener() {
            @Override
            public void onChecked() {
                bindPhone();
            }

            @Override
            public void onCheckFailed(String msg) {
                // A failed check shows the message and then completes, ending the flow for the
                // view without any bind request.
                getView().showFailed(msg);
                getView().onCompleted();
            }
        });
    }

    public void getVerificationCode(String countryCode, String phone) {
        SMSSDK.getVerificationCode(countryCode, phone);
    }

    /**
     * Stores the phone and activity, then submits the code. The bind request runs from onChecked.
     */
    public void bindPhone(BaseActivity activity, String phone, String code) {
        this.activity = activity;
        this.phone = phone;
        // Submission always uses country code 86, so the phone is checked as a number under that
        // code.
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    private void bindPhone() {
        // XzUserManager.bindPhone toasts errors itself and then completes the observer, so only
        // the result and the completion go to the view. unSubscribe cancels the stored request.
        getModel().subscription = XzUserManager.getInstance().bindPhone(activity, phone, new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                getView().onBindPhoneSuccess(data);
            }

            @Override
            public void onCompleted() {
                getView().onCompleted();
            }
        });
    }

    /**
     * This does nothing if iniSMSSDK never ran.
     */
    public void unRegisterEventHandler() {
        if (mSMSHandler != null)
            SMSSDK.unregisterEventHandler(mSMSHandler);
    }
}
