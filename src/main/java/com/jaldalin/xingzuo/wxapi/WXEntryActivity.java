package com.jaldalin.xingzuo.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 覆盖这个activity ，获取分享信息
 */

public class WXEntryActivity extends WXCallbackActivity   {

}
