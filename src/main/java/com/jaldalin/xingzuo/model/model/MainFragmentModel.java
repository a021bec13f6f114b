/*
 * Main fragment model that adds nothing to BaseModel; its constructor only passes the view on.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.impl.MainFragmentModelImpl;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

public class MainFragmentModel extends BaseModel implements MainFragmentModelImpl {

    public MainFragmentModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }
}
