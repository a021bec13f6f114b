/*
 * Serves search screens: saved search keys live in a local database reached through
 * searchKeyDbService, and results come from a network request. loadSearchHistory and
 * loadSearchDatas go through the model and report to the view. saveKey and deleteKey write to the
 * database directly on a new thread and only log the outcome.
 */
package com.jaldalin.xingzuo.presenter;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.model.greandao.bean.SearchBean;
import com.jaldalin.xingzuo.model.greandao.bean.SearchJson;
import com.jaldalin.xingzuo.model.greandao.service.BaseService;
import com.jaldalin.xingzuo.model.greandao.service.DbCore;
import com.jaldalin.xingzuo.model.impl.SearchViewModelImpl;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.SearchViewModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.ListFragment;
import com.jaldalin.xingzuo.views.impl.ISearchViewImpl;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SearchPresenter extends BasePresenter<ISearchViewImpl, SearchViewModelImpl> {
    /**
     * Created with the presenter from the shared DAO session. History loading, saving and deleting
     * all use this one service.
     */
    BaseService<SearchBean, Integer> searchKeyDbService = new BaseService<>(DbCore.getDaoSession().getSearchBeanDao());

    @Override
    protected SearchViewModelImpl instanceModel() {
        return new SearchViewModel(getView());
    }

    public void loadSearchHistory(int searchType) {
        // The model receives the database service, so it does the history read, and this class
        // only forwards the list to onHistoryResult.
        getModel().loadHistory(searchType, searchKeyDbService, RxFactory.buildListObserver(getView(), new SimpleObserver<List<SearchBean>>() {
            @Override
            public void onNext(List<SearchBean> data) {
                getView().onHistoryResult(data);
            }
        }));
    }

    public void loadSearchDatas(ListFragment fragment, int page, String key, int searchType) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("con", key);
        params.put("page", String.valueOf(page));
        // Any non-zero searchType, for example 2, is sent as type 1, so only the two values 0 and
        // 1 reach the server.
        if (searchType == 0) {
            params.put("type", String.valueOf(0));
        } else {
            params.put("type", String.valueOf(1));
        }
        // The list observer is built around the fragment rather than the view, yet the results
        // still go to getView().onSearchResult.
        getModel().loadSearchData(params, RxFactory.buildListObserver(fragment, new SimpleObserver<List<SearchJson>>() {
            @Override
            public void onNext(List<SearchJson> data) {
                getView().onSearchResult(data);
            }
        }));
    }

    public void saveKey(final String key, final int searchType) {
        // Wrapping the save in an Observable lets subscribeOn move the database write onto a new
        // thread. The null onNext only signals that the write finished, and it leads to nothing
        // but a log line.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                SearchBean searchBean = new SearchBean();
                searchBean.setKey(key);
                searchBean.setType(searchType);
                searchKeyDbService.save(searchBean);
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).subscribe(RxFactory.buildObserver(new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                Logger.d("保存搜索key成功：" + key + " , searchType" + searchType);
            }
        }));
    }

    public void deleteKey(final SearchBean searchBean) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Follows the same pattern as saveKey: the delete runs on a new thread, then an
                // empty signal triggers the log entry.
                searchKeyDbService.delete(searchBean);
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).subscribe(RxFactory.buildObserver(new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                Logger.d("删除搜索key成功：" + searchBean.getKey() + " , searchType" + searchBean.getType());
            }
        }));
    }

}
