/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
 * The entry WeChat returns a sign-in or share result to. No WeChat app calls back here, so it
 * just closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
