/*
 * Registration model that adds no methods; its constructor only passes the view to BaseModel.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.impl.RegisterModelImpl;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

public class RegisterModel extends BaseModel implements RegisterModelImpl {
    public RegisterModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }



}
