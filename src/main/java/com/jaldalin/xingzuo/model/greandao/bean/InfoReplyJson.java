/*
 * Comment bean that is Serializable, like the InfoJson that carries it in replyList. The public
 * no-argument constructor and the setters for uid, rid, ruid and flow let code build a reply
 * locally; the other fields are read-only and come only from parsing.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.io.Serializable;

/**
 * One comment on an article. rid and fid stay null for a comment on the article itself.
 */
public class InfoReplyJson implements Serializable {
    private Integer uid;
    /**
     * Boxed ids stay null when absent, which is how a comment on the article itself is told apart;
     * an int would read 0.
     */
    private Integer rid;
    private Integer ruid;
    private String flow;
    private Integer fid;
    private String username;
    private String userhead;
    private String createtime;
    private String content;
    /**
     * ulevel and type are plain ints, so absent values read 0.
     */
    private int ulevel;
    private int type;

    public InfoReplyJson() {
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getRid() {
        return rid;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public Integer getRuid() {
        return ruid;
    }

    public void setRuid(Integer ruid) {
        this.ruid = ruid;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public Integer getFid() {
        return fid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserhead() {
        return userhead;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public int getUlevel() {
        return ulevel;
    }

    public int getType() {
        return type;
    }
}
