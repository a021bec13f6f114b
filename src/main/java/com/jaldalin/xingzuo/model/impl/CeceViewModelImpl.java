/*
 * Model contract that loads a list of test entries from request parameters into an observer.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzTestJson;

import java.util.List;
import java.util.Map;

import rx.Observer;

public interface CeceViewModelImpl extends BaseModelImpl {
    public void loadTest(Map<String, String> params, Observer<List<XzTestJson>> mainTestJsonObserver);
}
