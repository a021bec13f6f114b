/*
 * View callback that receives one tabbed info object once it loads.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;

public interface IForturneViewImpl extends IBaseViewImpl{
    void onInfosResult(InfoTabJson infosTabs);
}
