/*
 * Model contract that loads one tab of info items from request parameters.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;

import java.util.Map;

import rx.Observer;

public interface FortuneViewModelImpl extends BaseModelImpl {
    void getInfos(Map<String, String> params, Observer<InfoTabJson> listObserver);

}
