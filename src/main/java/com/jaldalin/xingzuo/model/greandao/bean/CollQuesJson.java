/*
 * Read-only row of a collected question, filled by the parser; an absent number reads 0 and an
 * absent text reads null.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * One collected question.
 */
public class CollQuesJson {
    private int qid;
    private int cid;
    private String title;
    private String content;
    private int replynum;
    /**
     * gold is a plain int, so a reply without it shows 0 rather than nothing.
     */
    private int gold;
    private String username;
    private String userhead;

    public int getQid() {
        return qid;
    }

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getReplynum() {
        return replynum;
    }

    public int getGold() {
        return gold;
    }

    public String getUsername() {
        return username;
    }

    public String getUserhead() {
        return userhead;
    }
}
