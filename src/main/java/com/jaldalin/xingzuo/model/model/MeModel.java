/*
 * Holds no logic beyond passing its view to BaseModel's constructor.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.impl.MeModelImpl;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

public class MeModel extends BaseModel implements MeModelImpl {
    public MeModel(IBaseViewImpl activity) {
        super(activity);
    }
}
