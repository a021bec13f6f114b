/*
 * Fetches a question list from the API on a new thread, bound to the fragment's lifecycle, and
 * delivers it on the main thread. The subscription is kept so that unSubScribe can cancel a
 * pending load.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.model.impl.QuesListModelImpl;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuesListModel extends BaseModel implements QuesListModelImpl {
    public QuesListModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }


    /**
     * Set by each loadQuesList call and reset to null once cancelled; a second load replaces the
     * first without cancelling it.
     */
    private Subscription subscription;


    @Override
    public void loadQuesList(Map<String, String> params, Observer<List<XzQuesJson>> observer) {
        subscription = HttpUtil.createApi().getQuesList(params)
                .compose(getFragment().<List<XzQuesJson>>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void unSubScribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
