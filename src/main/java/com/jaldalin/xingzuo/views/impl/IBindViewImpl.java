/*
 * View callback that receives the bound phone number once binding succeeds.
 */
package com.jaldalin.xingzuo.views.impl;

public interface IBindViewImpl extends IBaseViewImpl{
    void onBindPhoneSuccess(String phone);
}
