/*
 * Receives upload progress: bytes sent, total bytes, and whether sending finished.
 */
package com.jaldalin.xingzuo.model.http;

/**
 * 用于上传文件的进度监听
 */
public interface ProgressListener {

    void onRequestProgress(long current, long total, boolean isDone);
}
