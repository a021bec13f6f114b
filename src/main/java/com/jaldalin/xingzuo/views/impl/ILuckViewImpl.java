/*
 * Luck view whose result and failure callbacks both carry a boolean nexts flag next to the data or
 * message. Its two-argument showFailed overloads the base one.
 */
package com.jaldalin.xingzuo.views.impl;

import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;

public interface ILuckViewImpl extends IBaseViewImpl {
    void onNowLuckResult(InfoTabJson info, boolean nexts);

    /**
     * 网络请求失败，并提示失败原因
     *
     * @param failed 错误描述
     */
    void showFailed(String failed, boolean nexts);
}
