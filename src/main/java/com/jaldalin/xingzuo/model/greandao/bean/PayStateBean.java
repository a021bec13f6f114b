/*
 * Two read-only strings filled by the parser, each null when absent.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * A WeChat H5 order: the page to open and the order number to ask about.
 */
public class PayStateBean {
    private String url;
    private String ordernum;

    public String getUrl() {
        return url;
    }

    public String getOrdernum() {
        return ordernum;
    }
}
