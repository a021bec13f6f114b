/*
 * Resets a password by phone. getVerificationCode asks SMSSDK for a code. The public changePw
 * stores its inputs and submits the code, and the handler's onChecked then runs the private
 * changePw, which sends the phone as the account plus the new password through
 * XzUserManager.editPw. unRegisterSMSHandler detaches the handler from SMSSDK.
 */
package com.jaldalin.xingzuo.presenter;

import cn.smssdk.SMSSDK;

import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.FindPwModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.MobSMSEventHandler;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IFindpwViewImpl;

import java.util.Map;

/**
 * 找回密码：短信验证码通过后，以手机号作为帐号调用修改密码接口（users/editpw）。
 */
public class FindPwPresenter extends BasePresenter<IFindpwViewImpl, FindPwModel> {
    /**
     * Created on first use and kept afterwards, so the same instance is both registered and later
     * unregistered.
     */
    private MobSMSEventHandler mSMSHandler;
    /**
     * The public changePw sets these three before it submits the code, because onChecked arrives
     * later and the private changePw reads them.
     */
    private BaseActivity activity;
    private String phoneNum;
    private String password;

    @Override
    protected FindPwModel instanceModel() {
        return new FindPwModel(getView());
    }

    /**
     * FindPwActivity calls no init method, so the handler is created and registered here on first
     * use.
     */
    private void initEventHandler() {
        if (mSMSHandler == null) {
            mSMSHandler = new MobSMSEventHandler();
            mSMSHandler.setListener(new MobSMSEventHandler.OnCodeCheckListener() {
                @Override
                public void onChecked() {
                    changePw();
                }

                @Override
                public void onCheckFailed(String msg) {
                    // No request was made on this path, so the view's completion is signalled by
                    // hand.
                    getView().showFailed(msg);
                    getView().onCompleted();
                }
            });
        }
        if (!mSMSHandler.isRegister())
            SMSSDK.registerEventHandler(mSMSHandler);
    }

    public void getVerificationCode(String phoneNum) {
        initEventHandler();
        // The same "86" argument is passed when the code is submitted, so both calls refer to the
        // same number.
        SMSSDK.getVerificationCode("86", phoneNum);
    }

    /**
     * Stores the phone and new password, then submits the code. The password request runs from
     * onChecked.
     */
    public void changePw(BaseActivity activity, String phoneNum, String codeNum, String password) {
        this.activity = activity;
        this.phoneNum = phoneNum;
        this.password = password;
        initEventHandler();
        SMSSDK.submitVerificationCode("86", phoneNum, codeNum);
    }

    private void changePw() {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("ua", phoneNum);
        params.put("pw", password);
        // The request's handle is kept in the model's subscription field.
        getModel().subscription = XzUserManager.getInstance().editPw(activity, params, RxFactory.buildObserver(getView(), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                getView().onChangePwCompleted(data);
            }
        }));
    }

    public void unRegisterSMSHandler() {
        if (mSMSHandler != null)
            SMSSDK.unregisterEventHandler(mSMSHandler);
    }
}
