/*
 * Model contract for comment threads: load child replies, post a reply, accept an answer, and
 * cancel the tracked request through unSubscripte, which is separate from unScription.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;

import java.util.List;
import java.util.Map;

import rx.Observer;

public interface CommentViewModelImpl extends BaseModelImpl{
    void getChildReplies(Map<String,String> params, Observer<List<ReplyJson>> listObserver);
    void unSubscripte();
    void sendReply(Map<String, String> params, Observer<String> returnJsonObserver);
    void acceptAnswer(Map<String, String> params, Observer<String> returnJsonObserver);
}
