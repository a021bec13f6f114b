/*
 * Read-only level row; status is a plain int, so a reply without it reads 0, which is not the
 * reached value 1.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * One level; status 1 means reached.
 */
public class MyLevelJson {
    private String imgurl;
    private String content;
    private int status;

    public String getImgurl() {
        return imgurl;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }
}
