/*
 * View callback that receives the string result of a personal info update.
 */
package com.jaldalin.xingzuo.views.impl;

public interface IPersonalInfoViewImpl extends IBaseViewImpl{
    void onUpdateResult(String s);
}
