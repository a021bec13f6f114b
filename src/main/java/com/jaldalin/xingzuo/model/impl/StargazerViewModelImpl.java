/*
 * Model contract that loads another user's profile from request parameters into an observer.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.OtherUserJson;

import java.util.Map;

import rx.Observer;

public interface StargazerViewModelImpl extends BaseModelImpl {
    public void loadInfo(Map<String, String> params, Observer<OtherUserJson> jsonObserver);
}
