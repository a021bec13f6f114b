/*
 * View callbacks for editing asking-user records: user lists after an edit and after a send, and
 * single strings for the base64 and delete results.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;

import java.util.List;

public interface IEditRecodViewImpl extends IBaseViewImpl {
    void onEditRecodeResult(List<XzAskUser> xzAskUsers);
    void onSendResult(List<XzAskUser> xzAskUsers);
    void onBase64StrResult(String delID);
    void onDeleteResult(String delID);
}
