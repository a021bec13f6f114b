/*
 * Model contract for a question page: load the question and its reply list, post a response, and
 * turn picked photo paths into a list of strings for sending. unSubscribed cancels this model's
 * own tracked request, apart from the inherited unScription.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observer;

public interface QuesDetailModelImpl extends BaseModelImpl {
    public void getQuesDetail(Map<String, String> params, Observer<XzQuesJson> jsonObserver);

    public void getReplyList(Map<String, String> params, Observer<List<ReplyJson>> listObserver);

    public void sendResponse(Map<String, String> params, Observer<String> returnJsonObserver);

    public void unSubscribed();

     void getImageBase64(ArrayList<String> photos, Observer<List<String>> stringObserver);
}
