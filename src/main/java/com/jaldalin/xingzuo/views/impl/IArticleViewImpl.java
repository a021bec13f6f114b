/*
 * View callbacks for an article screen: one receives the article detail object, the other its list
 * of replies.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.InfoJson;
import com.jaldalin.xingzuo.model.greandao.bean.InfoReplyJson;

import java.util.List;

public interface IArticleViewImpl extends IBaseViewImpl{
    void onDetailResult(InfoJson infos);
    void onReplyResult(List<InfoReplyJson> replies);
}
