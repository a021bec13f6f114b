/*
 * List-screen view that also receives a list of test items when they load.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzTestJson;

import java.util.List;

public interface ICeceViewImpl extends IListViewImpl{
    void onTestDataResult(List<XzTestJson> xzTestJsonList);
}
