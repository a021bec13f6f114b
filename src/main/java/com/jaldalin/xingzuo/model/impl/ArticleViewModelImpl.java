/*
 * Declares the article screen's model calls: each takes request parameters and an RxJava observer
 * that receives either the parsed reply list or the article detail.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.InfoJson;
import com.jaldalin.xingzuo.model.greandao.bean.InfoReplyJson;

import java.util.List;
import java.util.Map;

import rx.Observer;

public interface ArticleViewModelImpl extends BaseModelImpl {
    void loadReplies(Map<String, String> params, Observer<List<InfoReplyJson>> listObserver);

    void loadArticleDetail(Map<String, String> params, Observer<InfoJson> infoJsonObserver);

    void sendArticleReply(Map<String, String> params, Observer<List<InfoReplyJson>> listObserver);

}
