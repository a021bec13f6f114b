/*
 * Presenter for the main fragment view; its only work is to create a MainFragmentModel from the
 * view when the base presenter asks for its MainFragmentModelImpl.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.impl.MainFragmentModelImpl;
import com.jaldalin.xingzuo.model.model.MainFragmentModel;
import com.jaldalin.xingzuo.views.impl.IMainFramgentViewImpl;

/**
 * MainFragmentPresenter
 */
public class MainFragmentPresenter extends BasePresenter<IMainFramgentViewImpl, MainFragmentModelImpl> {
    @Override
    protected MainFragmentModelImpl instanceModel() {
        return new MainFragmentModel(getView());
    }
}
