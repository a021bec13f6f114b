/*
 * Model contract that loads luck data as an info tab from request parameters.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;

import java.util.Map;

import rx.Observer;

public interface LuckViewModelImpl extends BaseModelImpl {
    void loadLuck(Map<String, String> map, Observer<InfoTabJson> jsonObserver);
}
