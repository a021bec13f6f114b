/*
 * Two-field holder with plain accessors. nexttime is an Integer, so it is null when unset and
 * unboxing it then throws.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

public class LaunchImageJson {
    private String content;
    private Integer nexttime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getNexttime() {
        return nexttime;
    }

    public void setNexttime(Integer nexttime) {
        this.nexttime = nexttime;
    }
}
