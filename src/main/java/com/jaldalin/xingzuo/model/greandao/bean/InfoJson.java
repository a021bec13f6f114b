/*
 * Read-only article bean used for both the list row and the detail; the list form leaves
 * detail-only fields at null or 0. It is Serializable so an instance can travel in an Intent or
 * Bundle, and replyList holds InfoReplyJson, which is Serializable too.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One article: a row of the article list, and the detail with iscol (collected by the asking user)
 * and its first comments.
 */
public class InfoJson implements Serializable {
    private int inid;
    private String title;
    private String topimg;
    private String shareurl;
    /**
     * An Integer rather than an int, so an absent iscol stays null instead of reading as 0.
     */
    private Integer iscol;
    private int replynum;
    private List<InfoReplyJson> replyList;
    /**
     * Also an Integer, so it is null when the reply has none.
     */
    private Integer userid;
    private String content;
    private String createtime;
    private String type;

    public int getInid() {
        return inid;
    }

    public String getTitle() {
        return title;
    }

    public String getTopimg() {
        return topimg;
    }

    public String getShareurl() {
        return shareurl;
    }

    public Integer getIscol() {
        return iscol;
    }

    public int getReplynum() {
        return replynum;
    }

    public List<InfoReplyJson> getReplyList() {
        return replyList;
    }

    public Integer getUserid() {
        return userid;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getType() {
        return type;
    }
}
