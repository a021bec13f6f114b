package com.jaldalin.xingzuo.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 须覆盖的 Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
