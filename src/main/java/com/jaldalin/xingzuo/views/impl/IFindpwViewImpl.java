/*
 * View callback that receives the result code of a password change.
 */
package com.jaldalin.xingzuo.views.impl;

public interface IFindpwViewImpl extends IBaseViewImpl{
    void onChangePwCompleted(String code);
}
