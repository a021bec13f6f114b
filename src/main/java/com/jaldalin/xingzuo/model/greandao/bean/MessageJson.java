/*
 * Read-only notice row filled by the parser; mid is read together with type to pick the target.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * One system notice; type 0 points at question mid, 1 at article mid, 2 at the pocket.
 */
public class MessageJson {
    /**
     * A plain int, so a notice without a type reads 0, the question case.
     */
    private int type;
    private int mid;
    private int id;
    private String title;
    private String content;
    private String tips;
    private String createtime;

    public int getType() {
        return type;
    }

    public int getMid() {
        return mid;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTips() {
        return tips;
    }

    public String getCreatetime() {
        return createtime;
    }
}
