/*
 * Logs in by phone number using SMS verification from the SMSSDK library. A MobSMSEventHandler is
 * created once and registered with SMSSDK when the supported countries are requested. Its listener
 * calls login when a submitted code passes and shows the message otherwise. loginByPhoneNum stores
 * the fragment and phone number in fields before submitting the code, because login reads them
 * later from the handler's callback. The login subscription is kept on the model, and
 * unRegisterEventHandler detaches the handler.
 */
package com.jaldalin.xingzuo.presenter;

import cn.smssdk.SMSSDK;

import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.PhoneLoginModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.MobSMSEventHandler;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.impl.IPhoneLoginViewImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：手机登录
 */
public class PhoneLoginPresenter extends BasePresenter<IPhoneLoginViewImpl, PhoneLoginModel> {

    private MobSMSEventHandler mEventHadler;
    private List<HashMap<String, Object>> countriseList;
    private BaseFragment fragment;
    private String phoneNum;

    @Override
    protected PhoneLoginModel instanceModel() {
        return new PhoneLoginModel(getView());
    }

    /**
     * Builds the handler lazily and registers it only when isRegister reports false, so repeated
     * calls do not register it twice; the country list arrives through the registered handler.
     */
    public void getSMSSDKSupportedCountries() {
        if (mEventHadler == null)
            initEventHandler();

        if (!mEventHadler.isRegister()) {
            SMSSDK.registerEventHandler(mEventHadler);
        }

        SMSSDK.getSupportedCountries();
    }

    private void initEventHandler() {
        mEventHadler = new MobSMSEventHandler();
        mEventHadler.setListener(new MobSMSEventHandler.OnCodeCheckListener() {
            @Override
            public void onChecked() {
                login();
            }

            @Override
            public void onCheckFailed(String msg) {
                getView().showFailed(msg);
                getView().onCompleted();
            }
        });
    }

    /**
     * Sends the stored phone number as ua, type 3 and the device IMEI. The returned subscription
     * is stored on the model so it can be cancelled there.
     */
    private void login() {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("ua", phoneNum);
        params.put("type", String.valueOf(3));
        params.put("imei", AppUtil.getIMEI());
        getModel().subscription = XzUserManager.getInstance().loginByPhoneNum(fragment, params, RxFactory.buildObserver(getView(), new SimpleObserver<XzUser>() {
            @Override
            public void onNext(XzUser data) {
                getView().onLogined(data);
            }
        }));
    }

    public void getVerificationCode(String s, String number) {
        SMSSDK.getVerificationCode(s, number);
    }

    public void unRegisterEventHandler() {
        if (mEventHadler != null)
            SMSSDK.unregisterEventHandler(mEventHadler);
    }

    /**
     * The country code is fixed to 86 here. The fields must be set before submitting, because a
     * successful check calls login, which reads them.
     */
    public void loginByPhoneNum(BaseFragment framgent, String phoneNum, String codeNum) {
        this.fragment = framgent;
        this.phoneNum = phoneNum;
        SMSSDK.submitVerificationCode("86", phoneNum, codeNum);
    }

}
