/*
 * Reply bean used for both answers and child replies, Serializable so it can be passed between
 * screens. All fields come from parsing and are read-only except status.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.io.Serializable;

/**
 * One answer to a question, or one child reply under an answer. status 1 marks the accepted answer.
 */
public class ReplyJson implements Serializable {
    private int rid;
    private int uid;
    private String username;
    private String userhead;
    private String createtime;
    private String content;
    /**
     * photos is kept as one string, exactly as received; nothing here splits it.
     */
    private String photos;
    private int replynum;
    private int status;
    private String flow;
    private String info;
    private int ulevel;
    private int type;

    public int getRid() {
        return rid;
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

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getPhotos() {
        return photos;
    }

    public int getReplynum() {
        return replynum;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter, so status is the one field code can change after parsing; for example,
     * setStatus(1) marks this reply accepted.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getFlow() {
        return flow;
    }

    public String getInfo() {
        return info;
    }

    public int getUlevel() {
        return ulevel;
    }

    public int getType() {
        return type;
    }
}
