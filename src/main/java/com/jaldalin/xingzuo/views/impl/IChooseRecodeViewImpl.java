/*
 * View callbacks that receive the list of asking users and the id of a deleted entry.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;

import java.util.List;

public interface IChooseRecodeViewImpl extends IBaseViewImpl {
    void onXzAskUsersResult(List<XzAskUser> xzAskUsers);
    void onDeleteAskResult(String delID);
}
