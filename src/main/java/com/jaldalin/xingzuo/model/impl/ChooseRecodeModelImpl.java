/*
 * Model contract for the record picker: fetch the list of asking users or delete one, with results
 * pushed to observers.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;

import java.util.List;
import java.util.Map;

import rx.Observer;

public interface ChooseRecodeModelImpl extends BaseModelImpl {
    void deleteRecodeByAuid(Map<String, String> params, Observer<String> observer);

    void getRecodes(Map<String, String> params, Observer<List<XzAskUser>> listObserver);

}
