/*
 * Model contract for rewards: load the gold options, and start a payment for a money amount and
 * target id, reporting a string result.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

import java.util.List;
import java.util.Map;

import rx.Observer;

public interface ExceptionalViewModelImpl extends BaseModelImpl {
    public void loadGoldList(Map<String, String> parmas, Observer<List<XzAskGold>> list);

    public  void  reword(BaseActivity activity,int money, int inid, Observer<String> stringObserver);
}
