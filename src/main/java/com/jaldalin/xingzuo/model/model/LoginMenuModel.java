/*
 * Ties the login menu's root view to BaseModel and adds no requests of its own.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.impl.LoginMenuModelImpl;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

public class LoginMenuModel extends BaseModel implements LoginMenuModelImpl {
    public LoginMenuModel(IBaseViewImpl _rootViewImpl) {
        super(_rootViewImpl);
    }
}
