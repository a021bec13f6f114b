/*
 * Prefixes the API base URL to a non-empty url that doesn't contain "http", so "a.png" becomes the
 * base plus "a.png"; null, empty and full URLs come back unchanged.
 */
package com.jaldalin.xingzuo.model.utils;

import android.text.TextUtils;

public class StringUtil {

    /**
     * 在url前加上服务器地址
     * 防止返回的url已经有地址
     */
    public static String getRealUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            return "http://www.stars.example:8081/api/" + url;
        } else {
            return url;
        }
    }
}
