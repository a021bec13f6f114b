/*
 * Main model with no behavior of its own; its constructor only hands the view to BaseModel.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.impl.BaseModelImpl;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

public class MainModel extends BaseModel implements BaseModelImpl {
    public MainModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }

}
