/*
 * Phone login model that adds no methods; its constructor only passes the view to BaseModel.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.impl.PhoneLoginModelImpl;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

public class PhoneLoginModel extends BaseModel implements PhoneLoginModelImpl {
    public PhoneLoginModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }



}
