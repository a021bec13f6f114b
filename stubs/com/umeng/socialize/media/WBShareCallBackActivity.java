/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
 * The entry Weibo returns a share result to. No Weibo app calls back here, so it just closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
