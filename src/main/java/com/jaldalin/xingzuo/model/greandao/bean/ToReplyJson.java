/*
 * Read-only notice row filled by the parser.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * One reply notice; id is the question answered.
 */
public class ToReplyJson {
    private int id;
    private int userid;
    private String tips;
    /**
     * The field is spelled creattime, so the reply key must be spelled the same way for the field
     * to be filled.
     */
    private String creattime;
    private String username;
    private String content;
    private String userhead;

    public int getId() {
        return id;
    }

    public int getUserid() {
        return userid;
    }

    public String getTips() {
        return tips;
    }

    public String getCreattime() {
        return creattime;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getUserhead() {
        return userhead;
    }
}
