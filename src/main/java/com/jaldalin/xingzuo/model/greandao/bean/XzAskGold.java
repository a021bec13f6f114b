/*
 * Read-only pack row filled by the parser.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * One gold pack: the gold it gives, its price and the experience it adds.
 */
public class XzAskGold {
    private int gold;
    /**
     * money is an Integer, so a missing price stays null, while gold and emp read 0.
     */
    private Integer money;
    private String info;
    private int emp;

    public int getGold() {
        return gold;
    }

    public Integer getMoney() {
        return money;
    }

    public String getInfo() {
        return info;
    }

    public int getEmp() {
        return emp;
    }
}
