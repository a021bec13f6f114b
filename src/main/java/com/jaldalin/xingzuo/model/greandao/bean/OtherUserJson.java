/*
 * Read-only profile bean, Serializable so it can travel in an Intent or Bundle; each counter is a
 * plain int and reads 0 when absent.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Another user's profile with their answers and questions.
 */
public class OtherUserJson implements Serializable {
    private int sex;
    private String info;
    private int answercount;
    private int adpcount;
    private int askcount;
    private int xzlevel;
    private String createtime;
    /**
     * Both lists are null, not empty, when the reply leaves them out. OtherItem is Serializable,
     * so answerList does not block serializing the profile.
     */
    private List<OtherItem> answerList;
    private List<XzQuesJson> askList;

    public int getSex() {
        return sex;
    }

    public String getInfo() {
        return info;
    }

    public int getAnswercount() {
        return answercount;
    }

    public int getAdpcount() {
        return adpcount;
    }

    public int getAskcount() {
        return askcount;
    }

    public int getXzlevel() {
        return xzlevel;
    }

    public String getCreatetime() {
        return createtime;
    }

    public List<OtherItem> getAnswerList() {
        return answerList;
    }

    public List<XzQuesJson> getAskList() {
        return askList;
    }
}
