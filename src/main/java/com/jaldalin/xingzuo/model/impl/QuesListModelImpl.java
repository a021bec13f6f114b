/*
 * Model contract that loads a list of questions from request parameters and can cancel that load.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;

import java.util.List;
import java.util.Map;

import rx.Observer;

public interface QuesListModelImpl extends BaseModelImpl {
    void loadQuesList(Map<String ,String> params, Observer<List<XzQuesJson>> observer);

    void unSubScribe();

}
