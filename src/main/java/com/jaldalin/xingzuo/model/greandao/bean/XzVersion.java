/*
 * Holds the server's newest-version offer as plain strings behind getters only; no constructor or
 * setter assigns them, so they are filled from outside.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * The newest version the server offers.
 */
public class XzVersion {
    private String minversioncode;
    private String versionname;
    private String content;
    private String size;
    private String downurl;

    public String getMinversioncode() {
        return minversioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getContent() {
        return content;
    }

    public String getSize() {
        return size;
    }

    public String getDownurl() {
        return downurl;
    }
}
