/*
 * Holds one view and one lazily created model per presenter. binView must be called before the
 * first getModel, and unSubscribe asks the model to drop the request it has stored.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.impl.BaseModelImpl;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

/**
 * Presenter 基类：持有 View，并在第一次用到时创建 Model
 */
public abstract class BasePresenter<V extends IBaseViewImpl, M extends BaseModelImpl> {
    private V mView;
    private M mModel;

    public void binView(V view) {
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    /**
     * Model 在第一次调用时才创建，因为 instanceModel 常用到 getView()，而 View 在 binView 后才有
     */
    public M getModel() {
        if (mModel == null) {
            mModel = instanceModel();
        }
        return mModel;
    }

    protected abstract M instanceModel();

    /**
     * 取消 Model 中保存的请求
     */
    public void unSubscribe() {
        // If no request was ever made, the model was never created. There is then nothing to
        // cancel, and no model is built just to cancel.
        if (mModel != null) {
            mModel.unScription();
        }
    }
}
