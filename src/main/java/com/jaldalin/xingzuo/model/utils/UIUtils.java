/*
 * Static helpers that reach Android resources through the application-wide context from
 * MyApplication. They also convert between dp, sp and pixels using the display metrics. Each
 * conversion adds 0.5 before casting to int, so positive results round to the nearest whole pixel
 * or unit.
 */
package com.jaldalin.xingzuo.model.utils;

import android.content.Context;
import android.content.res.Resources;

import com.jaldalin.xingzuo.app.MyApplication;

public class UIUtils {
    public static Context getContext(){
        return MyApplication.getContext();
    }

    public static Resources getResources(){
        return getContext().getResources();
    }

    public static String getString(int id){
        return getResources().getString(id);
    }

    public static String[] getStrings(int id){
        return getResources().getStringArray(id);
    }

    public static int getColor(int id){
        return getResources().getColor(id);
    }

    public static String getPackageName(){
        return getContext().getPackageName();
    }

    public static int dip2px(int dip){
        float density = getResources().getDisplayMetrics().density;
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        // Example: dip 10 at density 2.75 gives 27.5 + 0.5 = 28.0, so the result is 28 pixels.
        return (int)(density*dip+0.5f);
    }

    public static int px2dp(int px){
        float density = getResources().getDisplayMetrics().density;
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        return (int)(px/density+0.5f);
    }



    public static int px2sp(float pxValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        // sp uses scaledDensity, which includes the user's font size setting, while the dp helpers
        // above use density alone.
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

}
