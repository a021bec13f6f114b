/*
 * Loads a paged list of questions through the model and hands each result to the view. loadQuies
 * adds the page number to the request parameters, and that page number decides which view callback
 * gets the data. unSubScribe passes cancellation on to the model, so a screen that is going away
 * can stop loads that are still pending.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.model.impl.QuesListModelImpl;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.QuesListModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IQuiesListViewImpl;

import java.util.List;
import java.util.Map;

public class QuesListPresenter extends BasePresenter<IQuiesListViewImpl, QuesListModelImpl> {
    @Override
    protected QuesListModelImpl instanceModel() {
        return new QuesListModel(getView());
    }

    public void loadQuies(final int nowpage) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("page", String.valueOf(nowpage));
        getModel().loadQuesList(params, RxFactory.buildListObserver(getView(), new SimpleObserver<List<XzQuesJson>>() {
            @Override
            public void onNext(List<XzQuesJson> data) {
                // Page 0 is a fresh first load, so its data replaces what the view shows. Any
                // other page, for example nowpage 2, goes to onLoadMoreData instead.
                if (nowpage == 0) {
                    getView().onRefreshData(data);
                } else {
                    getView().onLoadMoreData(data);
                }
            }
        }));
    }

    public void unSubScribe(){
        getModel().unSubScribe();
    }
}
