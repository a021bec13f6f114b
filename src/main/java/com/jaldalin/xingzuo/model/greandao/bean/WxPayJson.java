/*
 * Read-only order whose seven strings are read after parsing; timestamp stays text, as received.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat app-pay order. package is a Java keyword, so its field is package_xz.
 */
public class WxPayJson {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Maps the JSON key "package" onto package_xz; without the annotation Gson would look for a
     * key named package_xz and leave this null.
     */
    @SerializedName("package")
    private String package_xz;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackage_xz() {
        return package_xz;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
