/*
 * Read-only answer row inside OtherUserJson, Serializable so that profile's answerList can be
 * serialized with it. Absent numbers read 0 and absent text reads null.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.io.Serializable;

/**
 * One answer in a user's profile.
 */
public class OtherItem implements Serializable {
    private int qid;
    private String createtime;
    private String content;
    private String tips;
    private int replynum;
    private int status;

    public int getQid() {
        return qid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getTips() {
        return tips;
    }

    public int getReplynum() {
        return replynum;
    }

    public int getStatus() {
        return status;
    }
}
