/*
 * Model contract for asking a question: load gold options, encode image paths to strings, submit
 * the quiz, and unbind pending Rx work through unBindRx.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;

import java.util.List;
import java.util.Map;

import rx.Observer;

public interface XzAskModelImpl extends BaseModelImpl {
    void loadAskGold(Map<String, String> params, Observer<List<XzAskGold>> listObserver);
    void unBindRx();
    public  void  encodeImages(List<String> path, Observer<List<String>> stringObserver);
    public void senQuiz(Map<String, String> params, Observer<String> returnJsonObserver);

}
