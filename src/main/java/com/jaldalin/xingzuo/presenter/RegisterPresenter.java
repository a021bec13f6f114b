/*
 * Registers a user in two steps: the SMS SDK first checks the phone verification code, and only a
 * successful check sends the sign-up request through XzUserManager. initSMS must run before
 * register(...), because it creates and registers the handler whose callback sends that request.
 * unRegisterEventHandler detaches the handler again. The form values wait in the params field
 * between the code submission and the check result.
 */
package com.jaldalin.xingzuo.presenter;

import android.content.Context;

import cn.smssdk.SMSSDK;

import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.RegisterModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.MobSMSEventHandler;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IRegisterViewImpl;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<IRegisterViewImpl, RegisterModel> {
    /**
     * Holds the sign-up form between register(...) and the asynchronous code check. The map is
     * built once per presenter, so each new call overwrites the same keys.
     */
    private Map<String, String> params = HttpUtil.getInitParamsMap();
    private MobSMSEventHandler mSMSHandler;
    /**
     * Saved by register(...) so that the callback-driven private register() can pass it to
     * XzUserManager later.
     */
    private BaseActivity activity;

    @Override
    protected RegisterModel instanceModel() {
        return new RegisterModel(getView());
    }

    public void getVerificationCode(String countryCode, String phoneNum) {
        SMSSDK.getVerificationCode(countryCode, phoneNum);
    }

    private void initEventHandler() {
        mSMSHandler = new MobSMSEventHandler();
        mSMSHandler.setListener(new MobSMSEventHandler.OnCodeCheckListener() {
            @Override
            public void onChecked() {
                // Reached only after the SDK accepts the submitted code, which is what turns a
                // passed check into the actual account request.
                register();
            }

            @Override
            public void onCheckFailed(String msg) {
                getView().showFailed(msg);
                // Also calls onCompleted, so the view hears that the attempt has ended even though
                // no sign-up request was made.
                getView().onCompleted();
            }
        });
    }

    public void unRegisterEventHandler() {
        if (mSMSHandler != null) {
            SMSSDK.unregisterEventHandler(mSMSHandler);
        }
    }

    public void register(BaseActivity activity, String phoneNum, String codeNum, String password, String bornStr) {
        params.put("ua", phoneNum);
        params.put("pw", password);
        params.put("imei", AppUtil.getIMEI());
        params.put("bd", bornStr);
        params.put("type", String.valueOf(0));
        this.activity = activity;
        // Does not send the sign-up itself. The country code is fixed at 86, and the outcome
        // arrives on the handler set up in initSMS.
        SMSSDK.submitVerificationCode("86", phoneNum, codeNum);
    }

    private void register() {
        XzUserManager.getInstance().register(activity, params, RxFactory.buildObserver(getView(), new SimpleObserver<ReturnJson>() {
            @Override
            public void onNext(ReturnJson data) {
                getView().registerCompleted(data);
            }
        }));
    }

    public void initSMS(Context context) {
        SMSSDK.initSDK(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        if (mSMSHandler == null)
            initEventHandler();
        // The isRegister check keeps repeated initSMS calls from registering the same handler
        // twice.
        if (!mSMSHandler.isRegister())
            SMSSDK.registerEventHandler(mSMSHandler);
    }
}
