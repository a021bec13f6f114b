/*
 * Level-screen reply; list is null, not empty, when the reply lacks it.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.util.List;

/**
 * The level screen: every level and a tip.
 */
public class LevelInfo {
    private List<MyLevelJson> list;
    private String tips;

    public List<MyLevelJson> getList() {
        return list;
    }

    public String getTips() {
        return tips;
    }
}
