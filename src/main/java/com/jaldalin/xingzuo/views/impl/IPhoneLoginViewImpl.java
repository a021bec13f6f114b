/*
 * View callback that receives the logged-in user after a phone login.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzUser;

public interface IPhoneLoginViewImpl extends IBaseViewImpl{
    void onLogined(XzUser xzUser);
}
