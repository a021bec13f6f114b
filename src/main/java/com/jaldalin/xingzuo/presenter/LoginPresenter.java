/*
 * Presenter for the login view that creates a LoginModel from the view and initialises the SMSSDK
 * library with the given context and the key and secret strings written in the call.
 */
package com.jaldalin.xingzuo.presenter;

import android.content.Context;

import cn.smssdk.SMSSDK;

import com.jaldalin.xingzuo.model.model.LoginModel;
import com.jaldalin.xingzuo.views.impl.ILoginViewImpl;

public class LoginPresenter extends BasePresenter<ILoginViewImpl,LoginModel> {
    @Override
    protected LoginModel instanceModel() {
        return new LoginModel(getView());
    }

    public void iniSMSSDK(Context context) {
        SMSSDK.initSDK(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
    }
}
