/*
 * View callback that receives the returned object when registration completes.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;

public interface IRegisterViewImpl extends IBaseViewImpl{
    void registerCompleted(ReturnJson xzUser);
}
