/*
 * Model contract for search: fetch results from the server by parameters, and read up to limit
 * history entries through the given BaseService, with each result pushed to its observer.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.SearchBean;
import com.jaldalin.xingzuo.model.greandao.bean.SearchJson;
import com.jaldalin.xingzuo.model.greandao.service.BaseService;

import java.util.List;
import java.util.Map;

import rx.Observer;

public interface SearchViewModelImpl extends BaseModelImpl {


    void loadSearchData(Map<String,String> params, Observer<List<SearchJson>> jsonObserver);
    void loadHistory(int limit, BaseService<SearchBean, Integer> observer, Observer<List<SearchBean>> listObserver);


}
