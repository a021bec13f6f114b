/*
 * Binds the main view type to a MainModel type, while instanceModel hands back null instead of a
 * model.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.model.MainModel;
import com.jaldalin.xingzuo.views.impl.MainViewImpl;

public class MainPresenter extends BasePresenter<MainViewImpl,MainModel> {
    @Override
    protected MainModel instanceModel() {
        return null;
    }
}
