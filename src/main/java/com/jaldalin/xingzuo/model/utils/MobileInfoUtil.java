/*
 * Reads the device id and subscriber id from TelephonyManager. It returns an empty string when the
 * service is missing, the value is null or the call throws SecurityException, so callers never get
 * null.
 */
package com.jaldalin.xingzuo.model.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机卡与设备信息。需要 READ_PHONE_STATE；读不到时（无权限、新系统不再开放）返回 ""
 */
public class MobileInfoUtil {

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSystemService can return null, and that case is treated like an unknown id.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }
}
