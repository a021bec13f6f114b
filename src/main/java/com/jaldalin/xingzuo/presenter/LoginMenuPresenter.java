/*
 * Presenter for the login menu view: it creates a LoginMenuModel bound to the view and forwards
 * initSMSSDK to XzUserManager's static SMS SDK setup, keeping no state of its own.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.model.LoginMenuModel;
import com.jaldalin.xingzuo.views.impl.LoginMenuViewImpl;

public class LoginMenuPresenter extends BasePresenter<LoginMenuViewImpl, LoginMenuModel> {
    @Override
    protected LoginMenuModel instanceModel() {
        return new LoginMenuModel(getView());
    }


    public void initSMSSDK() {
        XzUserManager.initSMSSDK();
    }
}
