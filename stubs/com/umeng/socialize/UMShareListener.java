/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
 * The three callbacks the app implements; they are called on the main thread.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
