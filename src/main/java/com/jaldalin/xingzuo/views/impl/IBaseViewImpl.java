package com.jaldalin.xingzuo.views.impl;

/**
 * 基础的View接口，定义最通用的View操作。
 */
public interface IBaseViewImpl {
    /**
     * 网络异常
     */
    void showNoNetWork();

     /**
     * 网络请求失败，并提示失败原因
     * @param failed 错误描述
     */
    void showFailed(String failed);

    /**
     * 网络请求完成，关闭进度条等
     */
    void onCompleted();

    /**
     * 提交成功，继续后续操作
     */
    void showSuccess();

    /**
     * 检查网络状态
     */
    boolean checkNetWork();

    /**
     * 调用者环境是否处于活跃状态
     *
     * @return 是否活跃
     */
    boolean isActive();
}
