package com.jaldalin.xingzuo.views.impl;

/**
 * 登录注册的基本方法接口
 */
public interface ILoginViewImpl extends IBaseViewImpl {

}
