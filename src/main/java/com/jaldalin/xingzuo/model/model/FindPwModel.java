/*
 * Model with no calls of its own that only ties a root view to BaseModel.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.impl.FindPwModelImpl;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

public class FindPwModel extends BaseModel implements FindPwModelImpl {
    public FindPwModel(IBaseViewImpl _rootViewImpl) {
        super(_rootViewImpl);
    }
}
