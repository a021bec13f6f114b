/*
 * List view that receives question data through separate callbacks for a refresh and for a
 * load-more.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;

import java.util.List;

public interface IQuiesListViewImpl extends IListViewImpl{
    void onRefreshData(List<XzQuesJson> data);
    void onLoadMoreData(List<XzQuesJson> data);
}
