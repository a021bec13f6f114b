/*
 * Provides search history from a local table and search results from a fixed endpoint. loadHistory
 * queries the given SearchBean service for rows of one search type on a new thread, tied to the
 * fragment's lifecycle, and delivers the list on the main thread. loadSearchData sends a GET with
 * the params, converts the response to a list of SearchJson through RxFactory.resultTransform, and
 * keeps the subscription in an inherited field.
 */
package com.jaldalin.xingzuo.model.model;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.model.greandao.bean.SearchBean;
import com.jaldalin.xingzuo.model.greandao.bean.SearchJson;
import com.jaldalin.xingzuo.model.greandao.dao.SearchBeanDao;
import com.jaldalin.xingzuo.model.greandao.service.BaseService;
import com.jaldalin.xingzuo.model.impl.SearchViewModelImpl;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchViewModel extends BaseModel implements SearchViewModelImpl {
    public SearchViewModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }


    @Override
    public void loadHistory(final int searchType,
                            final BaseService<SearchBean, Integer> searchKeyDbService,
                            Observer<List<SearchBean>> listObserver) {
        Observable.create(new Observable.OnSubscribe<List<SearchBean>>() {
            @Override
            public void call(Subscriber<? super List<SearchBean>> subscriber) {
                // When no row has that type, an empty list is emitted rather than an error.
                List<SearchBean> beanList = searchKeyDbService.queryBuilder().where(SearchBeanDao.Properties.Type.eq(searchType)).build().list();
                subscriber.onNext(beanList);
                subscriber.onCompleted();
            }
        })
                .compose(getFragment().<List<SearchBean>>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listObserver);
    }

    /**
     * Full search endpoint, passed straight to HttpUtil.get instead of going through the generated
     * API interface.
     */
    private static final String SEARCH_URL = "http://api.example:8081/xz/users/search";


    @Override
    public void loadSearchData(Map<String, String> params, Observer<List<SearchJson>> listObserver) {
        subscription = HttpUtil.get(SEARCH_URL, params)
                .compose(RxFactory.<List<SearchJson>>resultTransform(this,new TypeToken<List<SearchJson>>(){}.getType()))
                .subscribe(listObserver);
    }
}
