/*
 * code is text, so the success check compares it with "0" as a String, not as a number.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * Answer of a carrier unsubscribe; code "0" means done.
 */
public class QuitPayBean {
    private String code;

    public String getCode() {
        return code;
    }
}
