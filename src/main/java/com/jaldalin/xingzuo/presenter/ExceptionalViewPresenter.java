/*
 * Runs the article reward payment. reward passes the amount and article id to the model with an
 * RxFactory observer, and cancelSending tells the model to drop its pending request.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.impl.ExceptionalViewModelImpl;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.ExceptionalViewModel;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IExcptionalViewImpl;

/**
 * 文章打赏Presenter
 */
public class ExceptionalViewPresenter extends BasePresenter<IExcptionalViewImpl, ExceptionalViewModelImpl> {

    @Override
    protected ExceptionalViewModelImpl instanceModel() {
        return new ExceptionalViewModel(getView());
    }

    /**
     * Pays the reward for article inid with Alipay. The model takes whole yuan, so the amount is
     * narrowed to an int. The result ("1" paid, "2" cancelled, "0" failed) goes to onRewordResult.
     */
    public void reward(BaseActivity activity, double money, int inid) {
        // The cast truncates toward zero, so 9.99 becomes 9 and 0.5 becomes 0.
        getModel().reword(activity, (int) money, inid, RxFactory.buildObserver(getView(), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                getView().onRewordResult(data);
            }
        }));
    }

    /**
     * Cancels the pending payment request.
     */
    public void cancelSending() {
        // Acts on the model only; this call sends the view no callback of its own.
        getModel().unScription();
    }
}
