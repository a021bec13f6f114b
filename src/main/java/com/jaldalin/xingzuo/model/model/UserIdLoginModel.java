/*
 * User id login model that adds no methods; its constructor only passes the view to BaseModel.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.impl.UserIdLoginModelImpl;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

public class UserIdLoginModel extends BaseModel implements UserIdLoginModelImpl {
    public UserIdLoginModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }


}
