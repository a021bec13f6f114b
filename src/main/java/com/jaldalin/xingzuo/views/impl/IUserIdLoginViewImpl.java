/*
 * View callback that receives the logged-in user after a login by user id.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzUser;

public interface IUserIdLoginViewImpl extends IBaseViewImpl{
    void onLogined(XzUser xzUser);
}
