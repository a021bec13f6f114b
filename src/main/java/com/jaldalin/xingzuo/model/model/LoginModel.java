/*
 * Holds the root view through BaseModel and defines no requests itself.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.impl.LoginModelImpl;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

public class LoginModel extends BaseModel implements LoginModelImpl {

    public LoginModel(IBaseViewImpl _rootViewImpl) {
        super(_rootViewImpl);
    }
}
