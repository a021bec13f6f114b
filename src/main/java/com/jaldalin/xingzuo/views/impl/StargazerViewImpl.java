/*
 * View callback that receives another user's data object once it loads.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.OtherUserJson;

public interface StargazerViewImpl extends IBaseViewImpl {
    void onDataResult(OtherUserJson otherUser);
}
