/*
 * Holds one gold-history entry (text, time, amount) as fields with getters only, since nothing in
 * the class sets them.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * One gold movement; a negative gold is money spent.
 */
public class XzGoldHistory {
    private String info;
    private String createtime;
    private Integer gold;

    public String getInfo() {
        return info;
    }

    public String getCreatetime() {
        return createtime;
    }

    public Integer getGold() {
        return gold;
    }
}
