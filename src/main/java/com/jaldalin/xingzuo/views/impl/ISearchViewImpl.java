/*
 * List view for search: one callback receives history entries and the other receives search
 * results.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.SearchBean;
import com.jaldalin.xingzuo.model.greandao.bean.SearchJson;

import java.util.List;

public interface ISearchViewImpl extends IListViewImpl {
    void onHistoryResult(List<SearchBean> searchBeanList);
    void onSearchResult(List<SearchJson> searchJsonList);
}
