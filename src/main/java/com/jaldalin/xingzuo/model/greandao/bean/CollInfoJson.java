/*
 * Holds one collected-article row as parsed. With no setters or constructor, the parser fills the
 * private fields directly, so a key missing from the reply leaves its int at 0 and its String at
 * null.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * One collected article. cid is the article id that users/collect takes.
 */
public class CollInfoJson {
    private int inid;
    private int cid;
    private String title;
    private int replynum;
    private String type;
    private String photo;

    public int getInid() {
        return inid;
    }

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public int getReplynum() {
        return replynum;
    }

    public String getType() {
        return type;
    }

    public String getPhoto() {
        return photo;
    }
}
