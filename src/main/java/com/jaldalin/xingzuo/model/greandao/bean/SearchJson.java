/*
 * Read-only result row. One class serves both kinds, so the id the result lacks reads 0 and unused
 * text reads null.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * One search result, a question (qid) or a user (uid).
 */
public class SearchJson {
    private int qid;
    private int uid;
    private String username;
    private String userhead;
    private String title;
    private String content;
    private int replynum;
    private String info;

    public int getQid() {
        return qid;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserhead() {
        return userhead;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * getreplynum has a lower-case r, and callers must use that exact name.
     */
    public int getreplynum() {
        return replynum;
    }

    public String getInfo() {
        return info;
    }
}
