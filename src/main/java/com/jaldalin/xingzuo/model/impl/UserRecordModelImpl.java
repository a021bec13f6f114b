/*
 * Model contract for test users: list them, add one or delete one. The add and delete calls answer
 * with a ReturnJson object instead of a parsed list.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;

import java.util.List;
import java.util.Map;

import rx.Observer;

public interface UserRecordModelImpl extends BaseModelImpl {
    public void getTestList(Map<String, String> params, Observer<List<XzAskUser>> listObserver);

    public void addTestUser(Map<String, String> params, Observer<ReturnJson> returnJsonObserver);

    public void deleteTest(Map<String, String> params, Observer<ReturnJson> returnJsonObserver);
}
