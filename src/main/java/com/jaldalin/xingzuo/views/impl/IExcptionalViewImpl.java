/*
 * View callbacks that receive a reward result code and the list of gold options.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;

import java.util.List;

public interface IExcptionalViewImpl extends IBaseViewImpl {
    void onRewordResult(String code);
    void onGoldListResult(List<XzAskGold> xzAskGolds);
}
