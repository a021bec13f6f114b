/*
 * List view for a comment screen: reply lists for the first load and for refresh, a send result
 * string, and an accept code.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;

import java.util.List;

public interface ICommentViewImpl extends IListViewImpl {
    void onRepliesResult(List<ReplyJson> replyJsonList);
    void onSendResult(String info);
    void onRefreshData(List<ReplyJson> replyJsons);
    void onAcceptSuccess(String code);
}
