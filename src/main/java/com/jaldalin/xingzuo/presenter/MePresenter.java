/*
 * Presenter for the IMeViewImpl view; it only creates a MeModel bound to that view when the base
 * presenter asks for one.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.impl.MeModelImpl;
import com.jaldalin.xingzuo.model.model.MeModel;
import com.jaldalin.xingzuo.views.impl.IMeViewImpl;

public class MePresenter extends BasePresenter<IMeViewImpl, MeModelImpl> {
    @Override
    protected MeModelImpl instanceModel() {
        return new MeModel(getView());
    }
}
