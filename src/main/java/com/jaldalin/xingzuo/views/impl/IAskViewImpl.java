/*
 * View callbacks for asking a question: the gold options list, a list of encoded image strings,
 * and the new question id.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;

import java.util.List;

public interface IAskViewImpl extends IBaseViewImpl{
    void onAskGoldResult(List<XzAskGold> xzAskGolds);
    void onEncodeImagesResult(List<String> data);
    void onQuesResult(String qid);
}
