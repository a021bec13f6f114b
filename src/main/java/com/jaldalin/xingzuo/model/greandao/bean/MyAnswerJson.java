/*
 * Read-only row filled by the parser, pairing the question's title and content with my answer text
 * in answertxt and its time.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * One of my answers with its question.
 */
public class MyAnswerJson {
    private int qid;
    private String title;
    private String content;
    private String answertxt;
    private String createtime;

    public int getQid() {
        return qid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAnswertxt() {
        return answertxt;
    }

    public String getCreatetime() {
        return createtime;
    }
}
