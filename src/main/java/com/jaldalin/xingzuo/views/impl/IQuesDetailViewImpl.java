/*
 * List view for a question detail screen: the question itself, its reply list, a send-response
 * result string, and a list of base64 strings.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;

import java.util.List;

public interface IQuesDetailViewImpl extends IListViewImpl{
    void onQuesDetailResult(XzQuesJson xzQuesJson);
    void onReplyListResult(List<ReplyJson> replyJsons);

    void onSendResponseResult(String s);
    void onBase64StrResult(List<String> strings);
}
