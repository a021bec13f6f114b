/*
 * View callback that receives the question id returned after a send.
 */
package com.jaldalin.xingzuo.views.impl;

public interface IMaterSecondViewImpl extends IBaseViewImpl{
    void onSendResult(String qId);
}
