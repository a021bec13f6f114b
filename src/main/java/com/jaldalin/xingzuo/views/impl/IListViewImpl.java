/*
 * Base for list screens; it adds a callback that receives the raw throwable when list loading
 * fails.
 */
package com.jaldalin.xingzuo.views.impl;

public interface IListViewImpl extends IBaseViewImpl{
    void onGetDataListFailed(Throwable e);
}
