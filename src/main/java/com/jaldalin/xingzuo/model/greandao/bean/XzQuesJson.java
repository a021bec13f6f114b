/*
 * Serves as read-only question data: every field is reached only through a getter and nothing in
 * the class assigns it, so values are filled in from outside the class. Because it implements
 * Serializable, writing one out also needs ReplyJson and XzAskUser to be serializable whenever
 * replyList, myuser or otheruser is non-null; otherwise the write fails with
 * NotSerializableException.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One question: a row of the question lists, and the full question with its first page of answers
 * (replyList) from the detail call. Serializable so it can travel inside OtherUserJson.
 */
public class XzQuesJson implements Serializable {
    /**
     * The boxed fields qid, gold and isCol read null when never set, while the int fields read 0,
     * so callers must null-check these three before unboxing.
     */
    private Integer qid;
    private int userid;
    private String title;
    private String content;
    private String username;
    private String userhead;
    private String createtime;
    private Integer gold;
    private int replynum;
    private String imgurl;
    private int status;
    private Integer isCol;
    private int type;
    private int xzlevel;
    private List<ReplyJson> replyList;
    private XzAskUser myuser;
    private XzAskUser otheruser;
    private String shareuri;
    private String shareimg;
    private String sharecontent;

    public Integer getQid() {
        return qid;
    }

    public int getUserid() {
        return userid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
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

    public Integer getGold() {
        return gold;
    }

    public int getReplynum() {
        return replynum;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getStatus() {
        return status;
    }

    public Integer getIsCol() {
        return isCol;
    }

    public int getType() {
        return type;
    }

    public int getXzlevel() {
        return xzlevel;
    }

    /**
     * Returns the stored list itself, so changes made through it change this question.
     */
    public List<ReplyJson> getReplyList() {
        return replyList;
    }

    public XzAskUser getMyuser() {
        return myuser;
    }

    public XzAskUser getOtheruser() {
        return otheruser;
    }

    public String getShareuri() {
        return shareuri;
    }

    public String getShareimg() {
        return shareimg;
    }

    public String getSharecontent() {
        return sharecontent;
    }
}
